/*
 * Tests sharing through the posts the Facebook client records and the statuses held by the Twitter
 * server Host starts. Facebook shares end with a toast; Twitter shares start
 * PrepareRequestTokenActivity, and signInAndTweet plays the browser's part of that sign-in.
 * Game-over texts come from a Knock Out round lost after one punch, worth 220 points.
 */
package com.briletia.fingerslayerboxer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.facebook.android.Facebook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sharing on Facebook and Twitter from the main menu and from a game-over screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class SharingTest {
	/**
	 * Expected texts, compared exactly, the offline toast's trailing space included.
	 */
	static final String MENU_POST = "Finger Slayer Boxer is the most thrilling reaction time game for the Android! "
			+ "See how long you can help Fingoo survive the boxing gloves!";
	static final String MENU_TWEET = "Finger Slayer Boxer is the most thrilling reaction time game! Get it for Android- http://tinyurl.com/fsaboxer";
	static final String OFFLINE = "There Is A Problem Connecting To The Internet ";

	@After
	public void end() {
		Host.endAll();
	}

	@Test
	public void facebookFromTheMenuAndFromAGameOver() {
		MainMenu menu = Host.launch().get();
		Host.pastSplash();
		// (477, 43) is the menu's Facebook button and (558, 43) its Twitter button.
		Host.tap(menu.findViewById(R.id.surfaceView1), 477, 43);
		assertTrue(Host.runUntil(() -> "FaceBook Status Succesfully Updated!!!".equals(ShadowToast.getTextOfLatestToast()), 3000));
		Facebook menuFacebook = MainMenu.facebookConnector.getFacebook();
		// Each recorded post holds the graph path and the message.
		assertEquals(1, menuFacebook.getPosts().size());
		assertArrayEquals(new String[] { "me/feed", MENU_POST }, menuFacebook.getPosts().get(0));
		// Round launches the game again, so the menu's activity is ended first.
		Host.endAll();

		Round round = knockOutLostWith220();
		// Clears the menu's toast so only the game-over share can end the wait.
		ShadowToast.reset();
		// The game-over Facebook button; the Twitter one is at (449, 545).
		Host.tap(round.view, 373, 545);
		assertTrue(Host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
		assertEquals("FaceBook Status Succesfully Updated!!!", ShadowToast.getTextOfLatestToast());
		Facebook playFacebook = BoxingPlayActivity.facebookConnector.getFacebook();
		assertArrayEquals(new String[] { "me/feed", "I just scored 220 points in Knockout mode of  Finger Slayer Boxer for Android. Beat That!" },
				playFacebook.getPosts().get(0));

		// Retry, lose at once and share again: the new game is posted once, the first not again.
		round.retry();
		round.start();
		round.drop(false);
		round.waitForGameOver();
		Host.tap(round.view, 373, 545);
		// Waiting for a second post, then 300 ms more, shows the new game is posted once and the
		// first one is not repeated.
		assertTrue(Host.runUntil(() -> playFacebook.getPosts().size() > 1, 3000));
		Host.run(300);
		assertEquals(2, playFacebook.getPosts().size());
	}

	@Test
	public void twitterSignsInThenTweetsFromTheMenuAndFromAGameOver() throws IOException {
		MainMenu menu = Host.launch().get();
		Host.pastSplash();
		Host.tap(menu.findViewById(R.id.surfaceView1), 558, 43);
		signInAndTweet(menu, MENU_TWEET);
		// The menu's stored token passes verifyCredentials against the server.
		assertTrue("the stored token is Twitter's", TwitterUtils.isAuthenticated(MainMenu.prefs));
		Host.endAll();

		Round round = knockOutLostWith220();
		Host.tap(round.view, 449, 545);
		signInAndTweet(round.play.get(), "I just scored 220 points in Knock Out of Finger Slayer Boxer. Beat That! - http://tinyurl.com/fsaboxer");
	}

	@Test
	public void offlineSharingShowsTheConnectionToastAndPostsNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network: both buttons must stop at the connection toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainMenu menu = Host.launch().get();
		Host.pastSplash();
		View surface = menu.findViewById(R.id.surfaceView1);
		// Counted first because the server lives for the whole run, so its list carries earlier
		// tests' tweets.
		int tweets = Host.TWITTER.statuses().size();

		Host.tap(surface, 477, 43);
		Host.run(300);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		assertTrue(MainMenu.facebookConnector.getFacebook().getPosts().isEmpty());

		ShadowToast.reset();
		Host.tap(surface, 558, 43);
		Host.run(300);
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		// No sign-in activity is started and no tweet arrives.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(tweets, Host.TWITTER.statuses().size());
	}

	@Test
	public void twitterIsAuthenticatedOnlyWithATokenItIssued() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// With no token stored isAuthenticated returns false before calling Twitter; with an
		// unissued one verifyCredentials throws and it also returns false.
		assertFalse(TwitterUtils.isAuthenticated(prefs));
		prefs.edit().putString("oauth_token", "made-up").putString("oauth_token_secret", "made-up").commit();
		assertFalse(TwitterUtils.isAuthenticated(prefs));
	}

	/** A Knock Out round: one punch (220 points), then a miss. */
	private static Round knockOutLostWith220() {
		Round round = new Round(Round.Mode.KNOCK_OUT);
		round.start();
		round.drop(true);
		round.drop(false);
		round.waitForGameOver();
		return round;
	}

	/**
	 * The sign-in the share started: the test plays the browser, following the authorization page
	 * and handing its callback to the activity, which then tweets.
	 */
	private static void signInAndTweet(Activity from, String tweet) throws IOException {
		// Lets the share start its activity before it is read.
		Host.run(300);
		Intent signIn = shadowOf(from).getNextStartedActivity();
		assertEquals(PrepareRequestTokenActivity.class.getName(), signIn.getComponent().getClassName());
		assertEquals(tweet, signIn.getStringExtra("tweet_msg"));
		ActivityController<PrepareRequestTokenActivity> controller = Host.show(
				Robolectric.buildActivity(PrepareRequestTokenActivity.class, signIn));
		// A one-slot array lets the lambda hand back the intent it found.
		Intent[] browser = new Intent[1];
		// The activity fetches the request token on its own thread and posts the browser intent to
		// the main looper, which runUntil idles.
		assertTrue(Host.runUntil(() -> (browser[0] = shadowOf(controller.get()).getNextStartedActivity()) != null, 5000));
		assertEquals(Intent.ACTION_VIEW, browser[0].getAction());

		HttpURLConnection page = (HttpURLConnection) new URL(browser[0].getData().toString()).openConnection();
		// Redirects are not followed, so the 302 and its Location, the callback carrying the
		// verifier, can be read.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		int tweets = Host.TWITTER.statuses().size();
		// onNewIntent acts only on a URI starting with OAUTH_CALLBACK_URL; it then trades the
		// verifier for an access token, stores it and tweets on a background thread.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));
		assertTrue(Host.runUntil(() -> Host.TWITTER.statuses().size() > tweets, 5000));
		// The new tweet is the one appended after the earlier count.
		assertEquals(tweet, Host.TWITTER.statuses().get(tweets));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(from);
		assertTrue(prefs.getString("oauth_token", "").length() > 0);
		// The activity finishes once its thread is done.
		assertTrue(Host.runUntil(controller.get()::isFinishing, 1000));
	}
}
