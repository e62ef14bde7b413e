/* Stand-in for the StartApp ad SDK, not rebuilt here: it does no ad work, it logs each call. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	private static final String TAG = "StartAppAd";

	// Made before the activity has a context: the reference is only kept.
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
