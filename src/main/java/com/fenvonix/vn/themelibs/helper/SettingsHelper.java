/*
 * Keeps the time of the last ad as one long in the app's default shared preferences.
 */
package com.fenvonix.vn.themelibs.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsHelper {

	private static final String KEY_TIME_SHOW_ADS = "time_show_ads";

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** The time of the last ad in ms, 0 before any. */
	public static long getTimeShowAds(Context context) {
		return getPreferences(context).getLong(KEY_TIME_SHOW_ADS, 0);
	}

	public static void setTimeShowAds(Context context, long time) {
		// apply writes to disk in the background, but the next getTimeShowAds already sees the new
		// value.
		getPreferences(context).edit().putLong(KEY_TIME_SHOW_ADS, time).apply();
	}
}
