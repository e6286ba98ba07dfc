/*
 * Drives the main menu under Robolectric through Host, each test starting from a fresh launch and
 * ending every activity afterwards. Tests read the menu surface's posted frame through
 * ShadowGameSurface, compare sampled pixels with the colour constants and touch the surface at
 * fixed points as a player would. Time passes only through Host, so the render threads and the
 * main looper advance together.
 */
package com.briletia.fingerslayerboxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The main menu, as the player meets it after launching the game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class MainMenuTest {
	/**
	 * RGB values with no alpha, checked only through Host.near, which allows up to 24 per channel.
	 */
	static final int PLAY = 0x2E7D32, SOUND_ON = 0x00897B, SOUND_OFF = 0x616161, SURVIVAL = 0xC62828;
	static final int ACTIVE_PAGE = 0xFFFFFF, DISABLED_PAGE = 0x757575;

	private MainMenu menu;
	private View surface;
	private ShadowGameSurface screen;

	@Before
	public void launch() {
		// Host.launch resets the game's static fields, so values such as MainMenu.SPLASH start at
		// 0 in each test.
		menu = Host.launch().get();
		surface = menu.findViewById(R.id.surfaceView1);
		screen = ShadowGameSurface.of((android.view.SurfaceView) surface);
	}

	@After
	public void end() {
		Host.endAll();
	}

	@Test
	public void startShowsTheSplashThenTheMenuWithMusicAndBanner() {
		View splash = menu.findViewById(R.id.splash);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// The splash still covers the view, yet the surface is already drawing: after 1200 ms the
		// frame at (290, 556) shows the Play colour.
		Host.run(1200);
		assertTrue("menu frame with Play", Host.near(screen.pixel(290, 556), PLAY));
		assertTrue("music", MainMenu.mediaPlayer.isPlaying());
		LinearLayout banner = menu.findViewById(R.id.linearLayout2);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(50, banner.getChildAt(0).getHeight());
		// 1200 ms from run plus 3800 ms here makes 5000 ms of main-looper time, the span
		// pastSplash idles, after which the splash is hidden and SPLASH is 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
		assertEquals(View.INVISIBLE, splash.getVisibility());
		assertEquals(1, MainMenu.SPLASH);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAgain() {
		Host.pastSplash();
		// The first tap turns sound off, the second turns it back on.
		for (boolean on : new boolean[] { false, true }) {
			Host.tap(surface, 350, 710);
			Host.run(300);
			assertEquals(on, MainMenu.checkSound);
			// The default is the opposite of the expected value, so a missing "Sound" key cannot
			// pass: with on false the default is true.
			assertEquals(on, PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("Sound", !on));
			assertTrue(Host.near(screen.pixel(288, 670), on ? SOUND_ON : SOUND_OFF));
			assertEquals(on, MainMenu.mediaPlayer.isPlaying());
		}
	}

	@Test
	public void helpPagesBySwipesAndBackClosesIt() {
		Host.pastSplash();
		Host.tap(surface, 490, 710);
		Host.run(500);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		HorizontalScrollView pages = help.findViewById(R.id.HorizontalScrollView01);
		ImageView dot1 = help.findViewById(R.id.page1), dot2 = help.findViewById(R.id.page2);

		swipe(pages, -1);
		// A scrollX of 600 or more counts as page two; the extra 100 ms lets the dots update
		// before they are read.
		assertTrue("page 2", Host.runUntil(() -> pages.getScrollX() >= 600, 3000));
		Host.run(100);
		assertTrue(Host.near(dotColour(dot2), ACTIVE_PAGE));
		assertTrue(Host.near(dotColour(dot1), DISABLED_PAGE));

		swipe(pages, 1);
		assertTrue("page 1", Host.runUntil(() -> pages.getScrollX() == 0, 3000));
		Host.run(100);
		assertTrue(Host.near(dotColour(dot1), ACTIVE_PAGE));
		assertTrue(Host.near(dotColour(dot2), DISABLED_PAGE));

		// Back while the next page still scrolls in: the scroll ends on the closed dialog.
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions thrown on threads without their own handler land in crashes; the previous
		// handler is restored in finally for later tests.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			swipe(pages, -1);
			View back = help.findViewById(R.id.imgBack);
			// Raw touches, without Host.tap's 60 ms wait, so the back press lands while the
			// swipe's scroll is still running.
			Host.touch(back, MotionEvent.ACTION_DOWN, 45, 45);
			Host.touch(back, MotionEvent.ACTION_UP, 45, 45);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			assertFalse(help.isShowing());
			// The three-argument assertEquals compares as floating point with zero tolerance.
			assertEquals(1, MainSurfaceView.curtains, 0);
			Host.run(1000);
			assertEquals(List.of(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void playBringsTheModeSelectAndBackReturns() {
		Host.pastSplash();
		Host.tap(surface, 420, 600);
		// Tapping (420, 600) opens the mode select, recognised by the Survival colour at (20,
		// 300); (65, 850) goes back.
		assertTrue("Survival shown", Host.runUntil(() -> Host.near(screen.pixel(20, 300), SURVIVAL), 3000));
		Host.tap(surface, 65, 850);
		assertTrue("Play shown", Host.runUntil(() -> Host.near(screen.pixel(290, 556), PLAY), 1000));
	}

	@Test
	public void backLeavesTheApp() {
		Host.pastSplash();
		// Only the key-down is dispatched; the menu finishes, kills its process and sets SPLASH
		// back to 0.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, MainMenu.SPLASH);
	}

	/** A finger dragged across the help pages: direction -1 pages forward, 1 back. */
	private static void swipe(View pages, int direction) {
		// With direction -1 the finger moves left through x 300, 296, 200 and 150.
		Host.touch(pages, MotionEvent.ACTION_DOWN, 300, 350);
		Host.touch(pages, MotionEvent.ACTION_MOVE, 300 + 4 * direction, 350);
		Host.touch(pages, MotionEvent.ACTION_MOVE, 300 + 100 * direction, 350);
		Host.touch(pages, MotionEvent.ACTION_UP, 300 + 150 * direction, 350);
	}

	private static int dotColour(ImageView dot) {
		return ((BitmapDrawable) dot.getDrawable()).getBitmap().getPixel(20, 20);
	}
}
