package com.briletia.fingerslayerboxer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Signs the player in to Twitter, then tweets the "tweet_msg" it was started with. It gets a
 * request token off the UI thread and opens the authorization page in the browser; the browser
 * comes back to this activity at OAUTH_CALLBACK_URL with the verifier, which buys the access
 * token that TwitterUtils keeps.
 */
public class PrepareRequestTokenActivity extends Activity {
	static final String OAUTH_CALLBACK_URL = "fingerslayerboxer://twitter";

	private final Handler handler = new Handler();
	private Twitter twitter;
	private RequestToken requestToken;
	private String tweetMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tweetMsg = getIntent().getStringExtra("tweet_msg");
		twitter = TwitterUtils.getTwitter();
		// The token request goes over the network, which Android does not allow on the main
		// thread.
		new Thread() {
			public void run() {
				try {
					requestToken = twitter.getOAuthRequestToken(OAUTH_CALLBACK_URL);
					final Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL()));
					// startActivity is posted back to the main thread through the handler created
					// with this activity.
					handler.post(new Runnable() {
						public void run() {
							startActivity(browser);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// If no request token is obtained, the activity ends without opening the
					// browser or tweeting.
					finish();
				}
			}
		}.start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Only the browser's return to the callback URL is handled; any other new intent is
		// ignored.
		if (uri == null || !uri.toString().startsWith(OAUTH_CALLBACK_URL)) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					// The verifier only fits the request token that onCreate used for the
					// authorization page.
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, uri.getQueryParameter("oauth_verifier"));
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrepareRequestTokenActivity.this);
					SharedPreferences.Editor edit = prefs.edit();
					edit.putString(TwitterUtils.OAUTH_TOKEN, accessToken.getToken());
					edit.putString(TwitterUtils.OAUTH_TOKEN_SECRET, accessToken.getTokenSecret());
					// The token must be committed first, because sendTweet reads it back from the
					// same preferences.
					edit.commit();
					TwitterUtils.sendTweet(prefs, tweetMsg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The activity closes whether or not the tweet went out.
				finish();
			}
		}.start();
	}
}
