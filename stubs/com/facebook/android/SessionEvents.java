package com.facebook.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's session events: keeps the AuthListeners added to it and tells each of
 * them of a sign-in. Signing in to the stand-in never fails, so onAuthFail is never called.
 */
public class SessionEvents {
	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public static synchronized void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static synchronized void removeAuthListener(AuthListener listener) {
		authListeners.remove(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : listeners()) {
			listener.onAuthSucceed();
		}
	}

	private static synchronized List<AuthListener> listeners() {
		return new ArrayList<AuthListener>(authListeners);
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}
}
