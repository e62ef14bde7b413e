package com.fenvonix.vn.mymateriallib.util;

import android.content.res.Resources;

public class Utils {

	/**
	 * Converts dp to whole pixels by the display density, e.g. 200 dp is 600 px at density 3.
	 */
	public static int dpToPx(int dp, Resources resources) {
		return Math.round(dp * resources.getDisplayMetrics().density);
	}
}
