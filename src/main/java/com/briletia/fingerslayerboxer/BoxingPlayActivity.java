/*
 * Runs one round of the boxing game: onCreate picks the play layout from MainMenu.MODE and takes a
 * screen-dim wake lock. Resuming schedules delayed sound, a connectivity check and an ad banner.
 * Pausing stops sound, finishes the activity and tears down that mode's surface, so every pause
 * ends the round. Score sharing builds a message from the active mode's static score and sends it
 * on a background thread, using the static preferences that clearCredentials also edits.
 */
package com.briletia.fingerslayerboxer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BoxingPlayActivity extends Activity {
	static int socialTap = 0;
	static SharedPreferences prefs;
	static FacebookConnector1 facebookConnector;
	protected PowerManager.WakeLock mWakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Modes 1 to 3 each have their own layout; any other value leaves no content view set.
		if (MainMenu.MODE == 1)
			setContentView(R.layout.playscreen);
		else if (MainMenu.MODE == 2)
			setContentView(R.layout.doubbleblade);
		else if (MainMenu.MODE == 3)
			setContentView(R.layout.beakiller);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A new connector is made on every onCreate and kept statically, so onActivityResult can
		// pass it the login result.
		facebookConnector = new FacebookConnector1("YOUR_FACEBOOK_APP_ID", this,
				getApplicationContext(), new String[] { "publish_stream" });

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is acquired here and released in onDestroy.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();

	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			FlurryAgent.setCaptureUncaughtExceptions(true);
			FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
		} catch (Exception ex) {
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		socialTap = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Handler handler = new Handler();
		Runnable callback = new Runnable() {
			public void run() {
				if (MainMenu.checkSound && !isFinishing()) {
					MainMenu mm = new MainMenu();
					mm.startSound(0.5f);

				}
			}
		};
		// Sound starts half a second after resume, only while MainMenu.checkSound is set and the
		// round has not been left since.
		handler.postDelayed(callback, 500);

		// A second task runs one second after resume, on the main thread, because this Handler
		// binds to the thread that calls onResume.
		Handler handler1 = new Handler();
		Runnable callback1 = new Runnable() {
			public void run() {
				try {
					// checkInternetConnection returns 0 when connected, so INTERNET becomes 0
					// online and 1 offline; a check that throws is treated like no connection.
					if (checkInternetConnection() == 0)
						MainMenu.INTERNET = 0;
					else
						MainMenu.INTERNET = 1;

				} catch (Exception ex) {
					MainMenu.INTERNET = 1;
				}
				setAdBanner();
			}
		};
		handler1.postDelayed(callback1, 1000);

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {

			MainMenu mm = new MainMenu();
			mm.stopSound();
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), "Sound Prob" + ex, Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
		// Because finish() runs here, the activity never outlives a pause. The surface for the
		// current mode is then shut down through its own surfaceDestroyed, found by the view ID in
		// that mode's layout.
		finish();
		if (MainMenu.MODE == 1) {

			MySurfaceView surface = (MySurfaceView) findViewById(R.id.surviaval);
			surface.surfaceDestroyed(surface.getHolder());
		}

		if (MainMenu.MODE == 2) {
			MySurfaceViewDoubbleBlade surface = (MySurfaceViewDoubbleBlade) findViewById(R.id.rapidforce);
			surface.surfaceDestroyed(surface.getHolder());
		}

		if (MainMenu.MODE == 3) {
			MySurfaceViewBeAKiller surface = (MySurfaceViewBeAKiller) findViewById(R.id.beakiller);
			surface.surfaceDestroyed(surface.getHolder());
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			FlurryAgent.onEndSession(getApplicationContext());
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWakeLock.release();
		socialTap = 0;
		finish();
	}

	// Admob block
	public void setAdBanner() {
		try {
			LinearLayout linearAds = (LinearLayout) findViewById(R.id.linearLayout2);
			// Clearing first keeps a single banner in the container, since every resume calls this
			// again; failures, such as a missing container, are only printed.
			linearAds.removeAllViews();
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			adView.setBackgroundResource(R.drawable.banner);
			adView.setGravity(Gravity.CENTER_HORIZONTAL);
			adView.loadAd(new AdRequest());
			linearAds.addView(adView);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	public void updateLoginStatus() {

	}

	/**
	 * Built while the activity is constructed, so it posts to the main thread; sendTweet uses it
	 * to show its toast from there.
	 */
	private final Handler mTwitterHandler = new Handler();

	final Runnable mUpdateTwitterNotification = new Runnable() {
		public void run() {
			try {
				Toast.makeText(getBaseContext(), "Tweet sent !", Toast.LENGTH_LONG).show();
			} catch (Exception ex) {
			}

		}
	};

	public String getTweetMsg() {
		// Reads the static score of the current mode's surface view: MODE 2 with a newScore of 40
		// gives the Rapid Force text with 40 in it. A mode outside 1 to 3 yields a single space.
		return (MainMenu.MODE == 3) ? ("I just scored " + MySurfaceViewBeAKiller.newScore + " points in Knock Out of Finger Slayer Boxer. Beat That! - http://tinyurl.com/fsaboxer")
				: (MainMenu.MODE == 2) ? "I just scored " + MySurfaceViewDoubbleBlade.newScore + " points in Rapid Force mode of Finger Slayer Boxer. Beat That! - http://tinyurl.com/fsaboxer"
						: (MainMenu.MODE == 1) ? "I just scored " + MySurfaceView.newScore + " points in Survival mode mode of Finger Slayer Boxer. Beat That! - http://tinyurl.com/fsaboxer" : " ";

	}


	public void sendTweet() {
		// The send runs off the main thread, and the toast is posted only if
		// TwitterUtils.sendTweet returns without throwing.
		Thread t = new Thread() {
			public void run() {
				try {
					TwitterUtils.sendTweet(prefs, getTweetMsg());
					mTwitterHandler.post(mUpdateTwitterNotification);
				} catch (Exception ex) {

					ex.printStackTrace();
				}
			}

		};

		t.start();

	}

	public void clearCredentials() {
		try {
			// Both token keys go in one commit, and errors are swallowed.
			final SharedPreferences.Editor editor = prefs.edit();
			editor.remove("oauth_token");
			editor.remove("oauth_token_secret");
			editor.commit();
		} catch (Exception ex) {

		}
	}

	public int checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// ARE WE CONNECTED TO THE NET
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return 0;
		} else {
			return 1;
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
		Toast.makeText(this, "", Toast.LENGTH_LONG).show();

	}
}
