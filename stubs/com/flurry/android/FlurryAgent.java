package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent: sessions, events and page views are written to the
 * log instead of being sent anywhere. Settings are accepted and have no effect.
 */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void setLogEvents(boolean logEvents) {
	}

	public static void setReportLocation(boolean reportLocation) {
	}

	public static void setCaptureUncaughtExceptions(boolean capture) {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended");
	}

	public static void setUserId(String userId) {
		Log.i(TAG, "user " + userId);
	}

	public static void onEvent(String event) {
		Log.i(TAG, "event " + event);
	}

	public static void logEvent(String event, boolean timed) {
		Log.i(TAG, "event " + event + (timed ? " (timed)" : ""));
	}

	public static void onPageView() {
		Log.i(TAG, "page view");
	}
}
