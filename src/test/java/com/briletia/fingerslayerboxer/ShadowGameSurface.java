package com.briletia.fingerslayerboxer;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part of a SurfaceView, which Robolectric leaves out: the surface is created and its
 * size told once the view is laid out, and destroyed when the view leaves its window; its holder
 * gives a Canvas over one of two Bitmaps, and the one last posted is the screen.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	@RealObject
	private SurfaceView view;
	private final Holder holder = new Holder();

	public static ShadowGameSurface of(SurfaceView view) {
		return Shadow.extract(view);
	}

	/** A copy of the frame last posted. */
	public Bitmap frame() {
		synchronized (holder) {
			// A copy is returned so the caller's bitmap does not change when the buffers swap. The
			// copy is taken under the lock the swap uses.
			return holder.screen == null ? null : holder.screen.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	/** The colour of the posted frame at a point, 0 before the first frame. */
	public int pixel(int x, int y) {
		synchronized (holder) {
			// Holder's synchronized methods lock the holder, so this read never sees a swap half
			// done.
			return holder.screen == null ? 0 : holder.screen.getPixel(x, y);
		}
	}

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Global layout fires on every layout pass. The surface is created only once until
				// destroyed, and only after the view has a width.
				if (holder.created || view.getWidth() == 0) {
					return;
				}
				holder.created = true;
				// Every callback gets surfaceCreated before any gets surfaceChanged. The loops run
				// over copies, so callbacks may remove themselves.
				for (SurfaceHolder.Callback callback : holder.callbacks()) {
					callback.surfaceCreated(holder);
				}
				for (SurfaceHolder.Callback callback : holder.callbacks()) {
					callback.surfaceChanged(holder, holder.format, view.getWidth(), view.getHeight());
				}
			}
		});
	}

	@Implementation
	protected void onDetachedFromWindow() {
		// The surface is destroyed first, so callbacks still see the view attached.
		destroy();
		// @Direct calls SurfaceView's own method instead of coming back into this shadow.
		reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
	}

	/** The surface goes away, as when its window is hidden or removed. */
	public void destroy() {
		// A second destroy, such as cover and then detach, notifies no one.
		if (holder.created) {
			holder.created = false;
			for (SurfaceHolder.Callback callback : holder.callbacks()) {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	@ForType(SurfaceView.class)
	interface SurfaceViewReflector {
		@Direct
		void onDetachedFromWindow();
	}

	private class Holder implements SurfaceHolder {
		private final List<Callback> callbacks = new ArrayList<>();
		private boolean created;
		private int format = PixelFormat.OPAQUE;
		private Bitmap back;
		private Bitmap screen;
		private Canvas backCanvas;
		private Canvas screenCanvas;

		/**
		 * The copy is taken under the lock, so callbacks can be added or removed while a list is
		 * being walked.
		 */
		private synchronized List<Callback> callbacks() {
			return new ArrayList<>(callbacks);
		}

		@Override
		public synchronized void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public synchronized void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
			this.format = format;
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// Before the surface is created, or after it is destroyed, there is no canvas. Render
			// threads must skip the frame when they get null.
			if (!created) {
				return null;
			}
			// Both buffers are remade, blank, whenever the view's size changes.
			if (back == null || back.getWidth() != view.getWidth() || back.getHeight() != view.getHeight()) {
				synchronized (this) {
					back = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
					screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
					backCanvas = new Canvas(back);
					screenCanvas = new Canvas(screen);
				}
			}
			// The dirty rectangle is ignored. The canvas still holds the frame from two posts
			// earlier, so every frame must be drawn whole.
			return backCanvas;
		}

		/** The drawn buffer becomes the screen; the old screen is drawn over next. */
		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			// Buffers and canvases are swapped together, so each canvas stays on its own bitmap.
			Bitmap shown = back;
			back = screen;
			screen = shown;
			Canvas drawn = backCanvas;
			backCanvas = screenCanvas;
			screenCanvas = drawn;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, view.getWidth(), view.getHeight());
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
