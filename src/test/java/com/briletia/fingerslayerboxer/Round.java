package com.briletia.fingerslayerboxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

/**
 * One play mode's screen, reached from the main menu's mode select as a player does, and the
 * player's moves on it. The gloves drop on three lanes; the player drags the figure to the lane
 * each drop asks for.
 */
final class Round {
	/**
	 * GLOVE_Y is the row where the gloves and the start screen's colour are sampled.
	 */
	static final int GLOVE_Y = 300, RETRY = 0x2E7D32, GET_READY = 0xF9A825;
	/**
	 * A glove is looked for at LANE_X. The figure is touched 70 px right of FIGURE_X, so lane 1 is
	 * touched at x = 305.
	 */
	static final int[] LANE_X = { 98, 300, 500 }, FIGURE_X = { 33, 235, 435 };
	static final int[] COUNTDOWN = { 0x1E88E5, 0x8E24AA, 0xFB8C00, 0x43A047 };

	enum Mode {
		/**
		 * selectY is the height of the mode's button on the mode select.
		 */
		SURVIVAL(360, R.id.surviaval, "SurvivalBestScore", 0x455A64, 0xF0B27A, () -> MySurfaceView.newScore),
		RAPID_FORCE(520, R.id.rapidforce, "DoubbleBladeBestScore", 0x4E342E, 0xF0B27A, () -> MySurfaceViewDoubbleBlade.newScore),
		KNOCK_OUT(690, R.id.beakiller, "BeAKillerBestScore", 0x4A148C, 0xC62828, () -> MySurfaceViewBeAKiller.newScore);

		/** The mode's button on the mode select, its view, and the colours of its start and game-over screens. */
		final int selectY, viewId, instructions, finger;
		final String bestScoreKey;
		final IntSupplier score;

		Mode(int selectY, int viewId, String bestScoreKey, int instructions, int finger, IntSupplier score) {
			this.selectY = selectY;
			this.viewId = viewId;
			this.bestScoreKey = bestScoreKey;
			this.instructions = instructions;
			this.finger = finger;
			this.score = score;
		}
	}

	final Mode mode;
	final ActivityController<BoxingPlayActivity> play;
	final View view;
	final ShadowGameSurface screen;

	Round(Mode mode) {
		this.mode = mode;
		ActivityController<MainMenu> menu = Host.launch();
		View menuSurface = menu.get().findViewById(R.id.surfaceView1);
		Host.pastSplash();
		Host.tap(menuSurface, 420, 600);
		ShadowGameSurface menuScreen = ShadowGameSurface.of((android.view.SurfaceView) menuSurface);
		assertTrue("mode select", Host.runUntil(() -> Host.near(menuScreen.pixel(20, 300), MainMenuTest.SURVIVAL), 5000));
		Host.tap(menuSurface, 300, mode.selectY);
		// Robolectric only records the started intent. The test builds the play activity from it.
		Intent started = shadowOf(menu.get()).getNextStartedActivity();
		assertEquals(BoxingPlayActivity.class.getName(), started.getComponent().getClassName());
		// The menu is covered before the play screen shows, as when Android opens one activity
		// over another.
		Host.cover(menu, R.id.surfaceView1);
		play = Host.show(Robolectric.buildActivity(BoxingPlayActivity.class, started));
		view = play.get().findViewById(mode.viewId);
		screen = ShadowGameSurface.of((android.view.SurfaceView) view);
		Host.run(1200);
		assertTrue("start screen", Host.near(screen.pixel(300, GLOVE_Y), mode.instructions));
	}

	Dialog pause() {
		Host.tap(view, 30, 40);
		Host.run(100);
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(mode + " paused", pause.isShowing());
		return pause;
	}

	/** The start tap on the figure, then the countdown 3, 2, 1, go. */
	void start() {
		Host.tap(view, 300, 770);
		for (int colour : COUNTDOWN) {
			assertTrue(Host.runUntil(() -> Host.near(screen.pixel(300, 457), colour), 4000));
		}
	}

	/** Waits for the next drop and drags the figure under a dropping glove or clear of it. */
	void drop(boolean underGlove) {
		assertTrue("a glove drops", Host.runUntil(() -> !droppingLanes().isEmpty(), 10000));
		// After a short wait the lanes are read again, with the gloves further down.
		Host.run(100);
		List<Integer> dropping = droppingLanes();
		int lane = 0;
		// This picks the first lane whose state matches. If none matches, lane reaches 3 and
		// FIGURE_X throws.
		while (underGlove != dropping.contains(lane)) {
			lane++;
		}
		int x = FIGURE_X[lane] + 70;
		// Down, move and up at one point put the figure in that lane in a single touch.
		Host.touch(view, MotionEvent.ACTION_DOWN, x, 770);
		Host.touch(view, MotionEvent.ACTION_MOVE, x, 770);
		Host.touch(view, MotionEvent.ACTION_UP, x, 770);
		assertTrue("the gloves go back up", Host.runUntil(() -> droppingLanes().isEmpty(), 5000));
	}

	private List<Integer> droppingLanes() {
		List<Integer> lanes = new ArrayList<>();
		for (int lane = 0; lane < 3; lane++) {
			// 0xD50000 is the colour a dropping glove shows at GLOVE_Y.
			if (Host.near(screen.pixel(LANE_X[lane], GLOVE_Y), 0xD50000)) {
				lanes.add(lane);
			}
		}
		return lanes;
	}

	/**
	 * The game-over screen, its score saved as the best; Retry back to the start screen; a second
	 * round lost with the given drops; Menu back to the main menu; and the best score read again
	 * when the mode is next opened.
	 */
	void gameOverRetryAgainAndMenu(boolean... secondRoundDrops) {
		waitForGameOver();
		int score = mode.score.getAsInt();
		// The best score is stored as a string.
		assertEquals(String.valueOf(score),
				PreferenceManager.getDefaultSharedPreferences(play.get()).getString(mode.bestScoreKey, null));

		retry();
		assertTrue("start screen again", Host.near(screen.pixel(300, GLOVE_Y), mode.instructions));
		assertEquals(0, mode.score.getAsInt());

		start();
		for (boolean underGlove : secondRoundDrops) {
			drop(underGlove);
		}
		waitForGameOver();
		// Menu is at (400, 637), and Retry is at (275, 637) on the same row.
		Host.tap(view, 400, 637);
		Host.run(200);
		assertEquals(MainMenu.class.getName(), shadowOf(play.get()).getNextStartedActivity().getComponent().getClassName());

		// The new play screen is opened with no intent and reads the best score when it is
		// created.
		ActivityController<BoxingPlayActivity> next = Host.show(Robolectric.buildActivity(BoxingPlayActivity.class));
		Host.run(200);
		int best = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(play.get()).getString(mode.bestScoreKey, "0"));
		// The second round may or may not beat the first, so the best is at least the first score.
		assertTrue(best >= score);
		assertEquals(best, (int) ReflectionHelpers.getField(next.get().findViewById(mode.viewId), "bestScore"));
	}

	/** Retry on the game-over screen. */
	void retry() {
		Host.tap(view, 275, 637);
		Host.run(500);
	}

	/** The game-over screen, with the finger risen: its buttons take touches from then on. */
	void waitForGameOver() {
		// The Retry button's colour marks the game-over screen. The finger's colour then shows it
		// has risen.
		assertTrue("game over", Host.runUntil(() -> Host.near(screen.pixel(228, 600), RETRY), 8000));
		assertTrue("finger up", Host.runUntil(() -> Host.near(screen.pixel(100, 530), mode.finger), 5000));
		Host.run(200);
	}
}
