package com.briletia.fingerslayerboxer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;

import java.io.IOException;

/**
 * The game's link to Facebook: signs the player in with the given permissions and posts on the
 * player's wall. A finished sign-in is passed on through SessionEvents, where the share buttons'
 * AuthListeners wait to post.
 */
public class FacebookConnector1 {
	private Facebook facebook;
	private Activity activity;
	private String[] permissions;

	public FacebookConnector1(String appId, Activity activity, Context context, String[] permissions) {
		this.facebook = new Facebook(appId);
		this.activity = activity;
		this.permissions = permissions;
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public void login() {
		// A finished sign-in is only announced through SessionEvents, so whatever should follow
		// it, such as a wall post, has to be waiting there as a listener.
		facebook.authorize(activity, permissions, new Facebook.DialogListener() {
			public void onComplete(Bundle values) {
				SessionEvents.onLoginSuccess();
			}
		});
	}

	public void postMessageOnWall(String msg) throws IOException {
		Bundle parameters = new Bundle();
		parameters.putString("message", msg);
		// The request runs on the calling thread, and an I/O failure is thrown on to the caller
		// rather than handled here.
		facebook.request("me/feed", parameters, "POST");
	}
}
