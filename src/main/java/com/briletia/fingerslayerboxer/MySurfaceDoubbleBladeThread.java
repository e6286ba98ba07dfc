package com.briletia.fingerslayerboxer;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop for MySurfaceViewDoubbleBlade (Rapid Force): MainSurfaceThread's loop, at its FPS,
 * drawing this view until setRunning(false).
 */
class MySurfaceDoubbleBladeThread extends MainSurfaceThread {

	private MySurfaceViewDoubbleBlade myThreadSurfaceView;

	public MySurfaceDoubbleBladeThread(SurfaceHolder surfaceHolder, MySurfaceViewDoubbleBlade surfaceView) {
		// As with the other modes, the base class gets no view; drawFrame below draws this mode's
		// view every frame.
		super(surfaceHolder, null);
		myThreadSurfaceView = surfaceView;
	}

	@Override
	void drawFrame(Canvas c) {
		myThreadSurfaceView.onDraw(c);
	}
}
