package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's Android SDK session and Graph API. Signing in succeeds at once; a post
 * made while signed in is kept (where it went and its message), one made while signed out is
 * refused; logout ends the session.
 */
public class Facebook {
	private final String appId;
	private String accessToken;
	private final List<String[]> posts = new ArrayList<String[]>();

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	/** Signs in for the app with the given permissions and tells the listener. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = appId + ":" + String.join(",", permissions);
		listener.onComplete(new Bundle());
	}

	/** Sign-in here never goes through another activity, so there is no result to take. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/** Makes a Graph API request; only a signed-in session may post. Returns the new post's id. */
	public synchronized String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (!isSessionValid()) {
			throw new IOException("An active access token must be used to " + httpMethod + " " + graphPath);
		}
		posts.add(new String[] { graphPath, parameters.getString("message") });
		return "{\"id\":\"" + posts.size() + "\"}";
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		return "true";
	}

	/** The posts made so far, each as {graph path, message}. */
	public synchronized List<String[]> getPosts() {
		return new ArrayList<String[]>(posts);
	}

	public interface DialogListener {
		void onComplete(Bundle values);
	}
}
