/*
 * A preview screen for a theme package: subclasses fill in the apply, wallpaper and check actions,
 * and this base class runs the pager, the colour-blended background, the ads and the confirm
 * dialogs. onCreate inflates the layout and calls init, which sizes the pager and phone frame from
 * the screen. A subclass must then call setContent to install the page adapter and indicator
 * listener, since mPager has no adapter before that. The background colours come from the resource
 * array and are blended as the indicator reports scroll progress. Ads are shown only from button
 * clicks and throttled through SettingsHelper's stored timestamp.
 */
package com.fenvonix.vn.themelibs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.vn.mymateriallib.widget.DialogConfirm;
import com.fenvonix.vn.themelibs.helper.SettingsHelper;
import com.fenvonix.vn.themelibs.utils.ColorGenerator;
import com.fenvonix.vn.themelibs.utils.CustomTransformPager;
import com.fenvonix.vn.themelibs.utils.Utils;
import com.fenvonix.vn.themelibs.utils.ViewUtils;
import com.fenvonix.vn.themelibs.view.SmoothFrameLayout;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.viewpagerindicator.CirclePageIndicator;
import com.vn.rainbow.mquickaction.QuickAction;

import vn.rainbow.commonlibs.base.FetcherActivity;

public abstract class BasePreviewActivity extends FetcherActivity
		implements
			AdapterView.OnItemClickListener {

	/**
	 * Handed back into ViewUtils.showActions on each More click and replaced by what it returns,
	 * so the helper can reuse one popup.
	 */
	protected QuickAction mQuickAction;

	private DialogConfirm mDeleteConfirm;
	private DialogConfirm mDownloadConfirm;
	private DialogConfirm mUpdateConfirm;
	/**
	 * Read when Yes is clicked rather than captured, so the single listener built on first use
	 * uninstalls whichever package the latest showUninstallDialog call named.
	 */
	private String mDeletePackage;

	private SmoothFrameLayout bg;
	/**
	 * One colour per page; onPageScrolled ignores positions outside this array, so it should have
	 * at least as many entries as the pager has pages.
	 */
	private int[] colorArray = new int[3];
	protected String[] data;
	protected CirclePageIndicator mIndicator;
	private ViewPager mPager;

	protected boolean apply;
	protected TextView tvMessage;
	protected ImageView btnWallpaper;
	protected ImageView btnMore;
	private ImageView imgBg;

	/**
	 * When false, the StartApp lifecycle forwarding in onResume and onPause is skipped; showAd
	 * does not check it.
	 */
	public boolean isShowAd = true;
	public boolean isShow;
	public StartAppAd startAppAd = new StartAppAd(this);

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is set up before setContentView and init, so any ad code reached from the views
		// already has its app id.
		StartAppSDK.init(this, getResources().getString(R.string.startapp_id),
				false);
		setContentView(R.layout.activity_preview);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isShowAd)
			startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isShowAd)
			startAppAd.onPause();
	}

	public void showAd() {
		// Shows an ad only when online and more than 180000 ms (three minutes) have passed since
		// the stored time; the time is saved first, and loadAd then fetches the next ad.
		if (Utils.isOnline(getApplicationContext())
				&& (System.currentTimeMillis() - SettingsHelper
						.getTimeShowAds(getApplicationContext())) > 180000) {
			SettingsHelper.setTimeShowAds(getApplicationContext(),
					System.currentTimeMillis());
			startAppAd.showAd();
			startAppAd.loadAd();
		}
	}

	public void init() {
		// data starts as three empty slots and stays so until setContent replaces it.
		colorArray = getResources().getIntArray(R.array.page_colors);
		data = new String[3];
		bg = (SmoothFrameLayout) findViewById(R.id.bg);
		bg.setColors(colorArray);

		imgBg = (ImageView) findViewById(R.id.img_bg_phone);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		btnWallpaper = (ImageView) findViewById(R.id.btn_wallpaper);
		btnMore = (ImageView) findViewById(R.id.btn_more);
		mPager = (ViewPager) findViewById(R.id.pager_theme);
		mPager.setOffscreenPageLimit(3);
		mPager.setPageTransformer(true, new CustomTransformPager());
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		btnWallpaper.setOnClickListener(mClickListener);
		btnMore.setOnClickListener(mClickListener);

		// Example: with a 1080x1920 screen and dpToPx(200) giving 600, the height is 1320, then
		// 1320*3/5 = 792.
		int mWidth = getResources().getDisplayMetrics().widthPixels;
		int mHeight = getResources().getDisplayMetrics().heightPixels
				- com.fenvonix.vn.mymateriallib.util.Utils.dpToPx(200, getResources());

		mHeight = (mHeight * 3) / 5;
		// 792 is not above 1080*4/5 = 864, so the else branch makes width 792 and height 792*5/3 =
		// 1320; either branch yields a 3:5 portrait frame.
		if (mHeight > (mWidth * 4 / 5)) {
			mWidth = (mWidth * 4) / 5;
			mHeight = (mWidth * 5) / 3;
		} else {
			mWidth = mHeight;
			mHeight = (mWidth * 5) / 3;
		}

		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
		// The pager sits inside the phone image, so it is kept slightly smaller than the frame;
		// the frame is enlarged below by 2 dp in width and 60 dp in height.
		mParams.width = mWidth - com.fenvonix.vn.mymateriallib.util.Utils.dpToPx(15, getResources());
		mParams.height = mHeight - com.fenvonix.vn.mymateriallib.util.Utils.dpToPx(5, getResources());
		mPager.setLayoutParams(mParams);

		mWidth += com.fenvonix.vn.mymateriallib.util.Utils.dpToPx(2, getResources());
		mHeight += com.fenvonix.vn.mymateriallib.util.Utils.dpToPx(60, getResources());

		RelativeLayout.LayoutParams mFrameParams = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
		mFrameParams.width = mWidth;
		mFrameParams.height = mHeight;
		mFrameParams.topMargin = com.fenvonix.vn.mymateriallib.util.Utils.dpToPx(7, getResources());
		imgBg.setLayoutParams(mFrameParams);
	}

	/**
	 * title is not read. The click handler reads apply at click time, so a later call with a
	 * different isApply changes what a tap on the message does.
	 */
	public void setContent(int title, String[] data, boolean isApply,
			int message) {
		this.apply = isApply;
		tvMessage.setText(Html.fromHtml(getResources().getString(message)));
		tvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (apply)
					doApply();
				else {
					String appPackageName = getString(R.string.url_master);
					// The market: link opens the store app; if no activity handles it,
					// ActivityNotFoundException triggers the same page as an https Play Store
					// link.
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ appPackageName))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}
			}
		});

		// Assigned before the adapter is built, because the adapter reads data for both its count
		// and its pages.
		this.data = data;
		ThemeFragmentAdapter mAdapter = new ThemeFragmentAdapter(
				getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mPager);
		// The listener goes on the indicator, not the pager, because the indicator takes over the
		// pager's listener and forwards the events.
		mIndicator
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					private int mScrollState;

					@Override
					public void onPageSelected(int position) {
						// A selection during a drag is already shown by onPageScrolled; only a
						// jump made without scrolling, such as a tap on the indicator, sets the
						// colour here, with offset 0.
						if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
							bg.onViewPagerPageChanged(position, 0f);
						}
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
						final int colorCount = colorArray.length;
						// Guards bg against pages with no matching colour, for example a fourth
						// page when colorArray holds three entries.
						if (colorCount == 0 || position < 0
								|| position >= colorCount) {
							return;
						}
						bg.onViewPagerPageChanged(position, positionOffset);
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						this.mScrollState = state;
					}
				});
	}

	/**
	 * Every click first tries showAd, whose three-minute throttle keeps repeated taps from showing
	 * an ad each time.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showAd();
			if (v == btnWallpaper)
				doActionWallpaper();
			else if (v == btnMore) {
				// The Delete/Share menu appears only when doCheck returns false; its item clicks
				// reach onItemClick through this activity.
				if (!doCheck()) {
					String[] data = {"Delete", "Share"};
					mQuickAction = ViewUtils.showActions(BasePreviewActivity.this,
							"Test", findViewById(R.id.btn_more),
							BasePreviewActivity.this, data, mQuickAction);
				}
			}
		}
	};

	/**
	 * Wallpaper button action, called after showAd.
	 */
	abstract public void doActionWallpaper();

	/**
	 * Run from the message tap when setContent was given isApply true.
	 */
	abstract public void doApply();

	/**
	 * Returning true suppresses the More menu.
	 */
	abstract public boolean doCheck();

	/**
	 * Builds one LazyThemeFragment per entry of data, in order.
	 */
	public class ThemeFragmentAdapter extends FragmentPagerAdapter {
		private int mCount;

		public ThemeFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return LazyThemeFragment.newInstance(BasePreviewActivity.this,
					data[position]);
		}

		@Override
		public int getCount() {
			// Read from the current data array, which setContent sets before this adapter exists.
			return data.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "" + position;
		}
	}

	/**
	 * Opens the system uninstall screen for the package via a package: URI; any exception from
	 * startActivity is dropped, so failure shows nothing.
	 */
	void uninstallPackage(String packageName) {
		try {
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
					packageURI);
			uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(uninstallIntent);
		} catch (Exception e) {
		}
	}

	private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

	/**
	 * Replaces the array used by the scroll guard as well as the background, so both agree on the
	 * page count.
	 */
	public void setPageColors(int[] colors) {
		colorArray = colors;
		bg.setColors(colors);
	}

	public void showDialogDownload() {
		// Built once and reused.
		if (mDownloadConfirm == null) {
			mDownloadConfirm = new DialogConfirm(this,
					getResources().getString(R.string.confirm_title_download),
					getResources().getString(R.string.confirm_content_download));
			mDownloadConfirm.addAcceptButton("Yes", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String appPackageName = getString(R.string.url_master);
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ appPackageName))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}
			});
			mDownloadConfirm.addCancelButton("Cancel", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDownloadConfirm.dismiss();
				}
			});
		}
		mDownloadConfirm.show();
	}

	/**
	 * Built once like the download dialog and sends the same store link for R.string.url_master;
	 * only the title and text differ.
	 */
	public void showDialogUpdate() {
		if (mUpdateConfirm == null) {
			mUpdateConfirm = new DialogConfirm(this,
					getResources().getString(R.string.confirm_title_update),
					getResources().getString(R.string.confirm_content_update));
			mUpdateConfirm.addAcceptButton("Yes", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String appPackageName = getString(R.string.url_master);
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ appPackageName))
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}
			});
			mUpdateConfirm.addCancelButton("Cancel", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mUpdateConfirm.dismiss();
				}
			});
		}
		mUpdateConfirm.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The More menu's items: 0 is Delete, 1 is Share.
		if (position == 0)
			showUninstallDialog(getPackageName());
		else if (position == 1)
			startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
							+ getPackageName()), null));
	}

	public interface CheckInstallMasterCallback {
		void onResult(boolean isInstalled);
	}

	/**
	 * Position 0 of the More menu passes this app's own package, so Yes asks the system to
	 * uninstall the running theme.
	 */
	public void showUninstallDialog(final String packageName) {
		mDeletePackage = packageName;
		if (mDeleteConfirm == null) {
			mDeleteConfirm = new DialogConfirm(this,
					getResources().getString(R.string.confirm_title_uninstall),
					getResources().getString(R.string.confirm_content_uninstall));
			mDeleteConfirm.addAcceptButton("Yes", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					uninstallPackage(mDeletePackage);
				}
			});
			mDeleteConfirm.addCancelButton("Cancel", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDeleteConfirm.dismiss();
				}
			});
		}
		mDeleteConfirm.show();
	}

	/**
	 * We can create short cut by 2 method: using XML file and using Intent.
	 * this function use Intent.
	 */
	public void ShortcutIcon() {
		// getClass() is the concrete subclass, so the shortcut reopens that preview; CLEAR_TOP
		// brings an existing instance forward rather than stacking a copy.
		Intent shortcutIntent = new Intent(getApplicationContext(),
				getClass());
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Test");
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(
						getApplicationContext(),
						R.drawable.ic_icon));
		// This action is a broadcast to launchers that accept it; the extras above give the launch
		// intent, label and icon resource.
		addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		getApplicationContext().sendBroadcast(addIntent);
	}
}
