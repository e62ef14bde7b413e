/*
 * Stand-in for the StartApp ad SDK's interstitial, which is not rebuilt here: it does no ad work
 * and only logs each call, so a run shows what was called.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	private static final String TAG = "StartAppAd";

	// Made in a field initializer, before the activity has a context: the reference is only kept.
	private Context mContext;

	public StartAppAd(Context context) {
		mContext = context;
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
	}
}
