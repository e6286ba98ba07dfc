package com.briletia.fingerslayerboxer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import dalvik.system.CloseGuard;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import twitterstandin.TwitterServer;

/**
 * The host's part of running the game under Robolectric, for the tests and the start: a fresh
 * process, the media decoder, the launcher, time passing for the render threads and the main
 * looper alike, and a player's touches. Surfaces are ShadowGameSurface's.
 */
final class Host {
	/** Twitter's stand-in; starting it points twitter4j at it before twitter4j reads its settings. */
	static final TwitterServer TWITTER;

	static {
		// The game leaves its sound files' descriptors open; Robolectric would log each one.
		CloseGuard.setEnabled(false);
		try {
			TWITTER = TwitterServer.start();
		} catch (IOException e) {
			// A static initializer cannot throw checked exceptions, so a failed start is rethrown
			// unchecked and fails every test that uses Host.
			throw new UncheckedIOException(e);
		}
	}

	private static final List<ActivityController<?>> shown = new ArrayList<>(), covered = new ArrayList<>();

	private Host() {
	}

	/** The game's static state as a new process has it. */
	static void freshProcess() {
		// These statics outlive a test's activities, so each launch first puts back the values a
		// new process starts with.
		MainMenu.SPLASH = 0;
		MainMenu.MODE = 0;
		MainMenu.INTERNET = 0;
		MainMenu.mediaPlayer = null;
		MainMenu.dialog = null;
		MainSurfaceView.help = 1;
		BoxingPlayActivity.socialTap = 0;
		MySurfaceView.newScore = 0;
		MySurfaceViewDoubbleBlade.newScore = 0;
		MySurfaceViewBeAKiller.newScore = 0;
		// The device's decoder knows every sound the game plays. The music is taken as ten minutes
		// long: Robolectric's player doubles its pending events each time a looping clip ends.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(600_000, 0));
	}

	/** Starts the game from the launcher, in a new process. */
	static ActivityController<MainMenu> launch() {
		freshProcess();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return show(Robolectric.buildActivity(MainMenu.class, launcher));
	}

	/** Brings an activity to the front, as Android does once its window shows. */
	static <T extends Activity> ActivityController<T> show(ActivityController<T> controller) {
		shown.add(controller);
		// setup() takes the activity through create, start and resume. Focus comes afterwards, the
		// way Android delivers it once the window shows.
		controller.setup().windowFocusChanged(true);
		return controller;
	}

	/** The player waits out the splash; a frame or two is drawn after it. */
	static void pastSplash() {
		// The main looper's clock alone jumps 5000 ms, which is past the splash. run(200) then
		// gives the render threads real time to draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		run(200);
	}

	/** Another activity covers this one: Android stops it and takes its surface away. */
	static void cover(ActivityController<?> controller, int surfaceId) {
		shown.remove(controller);
		covered.add(controller);
		// Pause comes before stop, following the lifecycle order, and only then is the surface
		// destroyed, as Android does.
		controller.pause().stop();
		ShadowGameSurface.of((SurfaceView) controller.get().findViewById(surfaceId)).destroy();
	}

	/** Ends every activity shown or covered, and with them their sound, surfaces and render threads. */
	static void endAll() {
		for (ActivityController<?> controller : shown) {
			controller.pause().stop();
		}
		// Activities that were covered are already stopped. They only join the list for destroy.
		shown.addAll(covered);
		for (ActivityController<?> controller : shown) {
			controller.destroy();
		}
		shown.clear();
		covered.clear();
	}

	/** Lets time pass, the render threads' and the main looper's clock together. */
	static void run(long millis) {
		// Time passes in 20 ms steps: a real sleep for the render threads, then the same 20 ms on
		// the paused main looper. For example, run(1200) takes 60 steps, run(5) still takes one
		// full step, and run(0) takes none.
		for (long t = 0; t < millis; t += 20) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Lets time pass until the condition holds; false if it still does not after the given time. */
	static boolean runUntil(BooleanSupplier condition, long millis) {
		for (long t = 0; t < millis; t += 20) {
			// A condition that already holds returns at once without letting time pass. It is
			// checked again after the last step.
			if (condition.getAsBoolean()) {
				return true;
			}
			run(20);
		}
		return condition.getAsBoolean();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time equals the event time, so every touch is timed as a new gesture.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event came from MotionEvent's pool and goes back to it once dispatched.
		event.recycle();
	}

	/** A finger put down and lifted at one point. */
	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		run(60);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static ShadowGameSurface surface(Activity activity, int id) {
		return ShadowGameSurface.of((SurfaceView) activity.findViewById(id));
	}

	/** Whether a colour is the given RGB, within what drawing in RGB 565 and blending change. */
	static boolean near(int colour, int rgb) {
		// Each channel may be off by up to 24. RGB 565 keeps red and blue in steps of 8 and green
		// in steps of 4, and blending adds to that.
		return Math.abs(Color.red(colour) - Color.red(rgb)) <= 24 && Math.abs(Color.green(colour) - Color.green(rgb)) <= 24
				&& Math.abs(Color.blue(colour) - Color.blue(rgb)) <= 24;
	}
}
