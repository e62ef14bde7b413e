/*
 * Each hook looks the launcher up again through the package manager, so installing it changes
 * doCheck and doApply at once. The flag passed to setContent is fixed in onCreate.
 */
package com.fenvonix.vn.themelibs.sample;

import android.content.Intent;
import android.os.Bundle;

import com.fenvonix.vn.themelibs.BasePreviewActivity;
import com.fenvonix.vn.themelibs.R;

/** A theme app's preview screen: three previews, applied by the master launcher app. */
public class SamplePreviewActivity extends BasePreviewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(0, new String[]{"preview1.png", "preview2.png", "preview3.png"},
				getMasterLaunchIntent() != null, R.string.preview_message);
	}

	private Intent getMasterLaunchIntent() {
		// Null when the package is not installed or has no launcher activity.
		return getPackageManager().getLaunchIntentForPackage(getString(R.string.url_master));
	}

	@Override
	public void doActionWallpaper() {
		startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	@Override
	public void doApply() {
		startActivity(getMasterLaunchIntent());
	}

	@Override
	public boolean doCheck() {
		if (getMasterLaunchIntent() == null) {
			showDialogDownload();
			// True after the download dialog is shown in place of the action; the tests expect no
			// quick action then.
			return true;
		}
		return false;
	}
}
