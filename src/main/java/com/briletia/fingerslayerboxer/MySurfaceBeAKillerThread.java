package com.briletia.fingerslayerboxer;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop for MySurfaceViewBeAKiller (Knock Out): MainSurfaceThread's loop, at its FPS,
 * drawing this view until setRunning(false).
 */
class MySurfaceBeAKillerThread extends MainSurfaceThread {

	private MySurfaceViewBeAKiller myThreadSurfaceView;

	public MySurfaceBeAKillerThread(SurfaceHolder surfaceHolder, MySurfaceViewBeAKiller surfaceView) {
		// The base class gets null in place of a view; drawFrame below draws this mode's view into
		// each frame itself.
		super(surfaceHolder, null);
		myThreadSurfaceView = surfaceView;
	}

	@Override
	void drawFrame(Canvas c) {
		myThreadSurfaceView.onDraw(c);
	}
}
