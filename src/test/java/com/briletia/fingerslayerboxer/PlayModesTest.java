/*
 * Plays each mode through Round from a fresh launch: a round is started, drops are dodged or
 * taken, and the game-over screen's Retry and Menu are checked. A last test pauses each mode,
 * resumes it, then quits.
 */
package com.briletia.fingerslayerboxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

/** The three play modes, each started from the mode select as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class PlayModesTest {
	@After
	public void end() {
		Host.endAll();
	}

	@Test
	public void survivalRound() {
		Round round = new Round(Round.Mode.SURVIVAL);
		round.start();
		round.drop(false);
		assertEquals("a dodge scores 150 and the glove's speed", 210, MySurfaceView.newScore);
		// In Survival two drops taken under the glove end the round; the second round is lost the
		// same way.
		round.drop(true);
		round.drop(true);
		round.gameOverRetryAgainAndMenu(true, true);
	}

	@Test
	public void rapidForceRound() {
		Round round = new Round(Round.Mode.RAPID_FORCE);
		round.start();
		round.drop(false);
		assertEquals("a dodge scores 150 and the gloves' speed", 200, MySurfaceViewDoubbleBlade.newScore);
		round.drop(false);
		// The get-ready banner is expected only after these three dodges.
		round.drop(false);
		// Every fourth drop the get-ready banner slides in from the right: seen at the right edge
		// before it reaches the left one.
		assertTrue(Host.runUntil(() -> Host.near(round.screen.pixel(590, 512), Round.GET_READY)
				&& !Host.near(round.screen.pixel(30, 512), Round.GET_READY), 3000));
		round.drop(true);
		round.drop(true);
		round.gameOverRetryAgainAndMenu(true, true);
	}

	@Test
	public void knockOutRound() {
		Round round = new Round(Round.Mode.KNOCK_OUT);
		round.start();
		// In Knock Out taking the glove scores and one dodge ends the round, so the second round
		// is lost with a single dodge.
		round.drop(true);
		assertEquals("a punch scores 150 and the glove's speed", 220, MySurfaceViewBeAKiller.newScore);
		round.drop(false);
		round.gameOverRetryAgainAndMenu(false);
	}

	@Test
	public void pauseDialogResumesAndQuitsInEveryMode() {
		// Each mode gets its own launch; endAll at the end of each pass ends the previous round
		// first.
		for (Round.Mode mode : Round.Mode.values()) {
			Round round = new Round(mode);
			PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
			// The play screen holds a wake lock while running, and endAll must release it.
			assertTrue(screenOn.isHeld());
			Dialog pause = round.pause();
			Host.tap(pause.findViewById(R.id.btn_resume), 10, 10);
			Host.run(300);
			assertFalse(mode + " resumed", pause.isShowing());

			pause = round.pause();
			Host.tap(pause.findViewById(R.id.btn_quit), 10, 10);
			Host.run(300);
			assertFalse(pause.isShowing());
			// Quit is seen as the main menu being the next activity started.
			assertEquals(mode + " quit", MainMenu.class.getName(),
					shadowOf(round.play.get()).getNextStartedActivity().getComponent().getClassName());
			Host.endAll();
			assertFalse(mode + " lets the screen dim", screenOn.isHeld());
		}
	}
}
