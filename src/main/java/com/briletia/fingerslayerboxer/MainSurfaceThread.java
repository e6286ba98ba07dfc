/*
 * Draws a MainSurfaceView on its own thread at a capped frame rate, until setRunning(false) is
 * called.
 */
package com.briletia.fingerslayerboxer;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

class MainSurfaceThread extends Thread {

	private SurfaceHolder myThreadSurfaceHolder;
	private MainSurfaceView myThreadSurfaceView;
	/**
	 * Because this is volatile, a setRunning call from another thread reaches the loop, which
	 * stops after the frame in progress.
	 */
	private volatile boolean mThreadRun;
	static final long FPS = 20;

	public MainSurfaceThread(SurfaceHolder surfaceHolder, MainSurfaceView surfaceView) {
		myThreadSurfaceHolder = surfaceHolder;
		myThreadSurfaceView = surfaceView;
	}

	public void setRunning(boolean b) {
		mThreadRun = b;
	}

	/** Draws one frame; each play mode's thread draws its own view. */
	void drawFrame(Canvas c) {
		myThreadSurfaceView.onDraw(c);
	}

	@Override
	public void run() {
		super.run();
		Looper.prepare();
		Canvas c;
		// The frame budget is 1000 / 20 = 50 ms. A 30 ms frame sleeps 20 ms, while a 60 ms frame
		// gives a negative remainder and sleeps a flat 20 ms.
		long ticksPS = 1000 / FPS;
		long startTime;
		long sleepTime;
		while (mThreadRun) {
			startTime = System.currentTimeMillis();
			c = null;
			try {
				c = myThreadSurfaceHolder.lockCanvas(null);
				synchronized (myThreadSurfaceHolder) {
					drawFrame(c);
				}
			} finally {
				if (c != null) {
					myThreadSurfaceHolder.unlockCanvasAndPost(c);
				}
			}
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0)
					sleep(sleepTime);
				else
					sleep(FPS);
			} catch (Exception e) {
			}
		}
	}
}
