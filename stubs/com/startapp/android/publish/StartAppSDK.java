/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it does no ad work and only logs
 * each call, so a run shows what was called.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + appId);
	}
}
