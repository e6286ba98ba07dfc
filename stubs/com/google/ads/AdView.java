package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the AdMob banner view: it takes the size of its AdSize and shows its own
 * background (the app's banner art); loading an ad asks nothing of anyone.
 */
public class AdView extends LinearLayout {
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
	}
}
