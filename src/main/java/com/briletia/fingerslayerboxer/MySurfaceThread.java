package com.briletia.fingerslayerboxer;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop for MySurfaceView (Survival): MainSurfaceThread's loop, at its FPS, drawing this
 * view until setRunning(false).
 */
class MySurfaceThread extends MainSurfaceThread {

	private MySurfaceView myThreadSurfaceView;

	public MySurfaceThread(SurfaceHolder surfaceHolder, MySurfaceView surfaceView) {
		// The base class gets null for its view; drawFrame below draws the Survival view itself.
		super(surfaceHolder, null);
		myThreadSurfaceView = surfaceView;
	}

	@Override
	void drawFrame(Canvas c) {
		myThreadSurfaceView.onDraw(c);
	}
}
