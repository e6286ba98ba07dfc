package com.briletia.fingerslayerboxer;

import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * Twitter through twitter4j. The player's access token is kept in the default preferences under
 * "oauth_token" and "oauth_token_secret" (PrepareRequestTokenActivity stores it).
 */
public class TwitterUtils {
	public static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static final String OAUTH_TOKEN = "oauth_token";
	public static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";

	/** A client with the game's consumer key and no player signed in. */
	static Twitter getTwitter() {
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
		return twitter;
	}

	private static Twitter getTwitter(SharedPreferences prefs) {
		Twitter twitter = getTwitter();
		// A missing token or secret becomes an empty string, so this client is never built with
		// null values.
		twitter.setOAuthAccessToken(new AccessToken(prefs.getString(OAUTH_TOKEN, ""), prefs.getString(OAUTH_TOKEN_SECRET, "")));
		return twitter;
	}

	/** True only when a token is stored and Twitter accepts it. */
	public static boolean isAuthenticated(SharedPreferences prefs) {
		// No token stored means no sign-in yet, and Twitter is not asked.
		if (prefs.getString(OAUTH_TOKEN, "").length() == 0) {
			return false;
		}
		try {
			// This line sends a request to Twitter and blocks until it answers. Only a
			// TwitterException counts as not signed in.
			getTwitter(prefs).verifyCredentials();
			return true;
		} catch (TwitterException e) {
			return false;
		}
	}

	public static void sendTweet(SharedPreferences prefs, String msg) throws Exception {
		// Any failure to post is thrown on to the caller.
		getTwitter(prefs).updateStatus(msg);
	}
}
