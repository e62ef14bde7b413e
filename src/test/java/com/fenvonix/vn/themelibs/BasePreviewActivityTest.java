/*
 * Robolectric tests that drive SamplePreviewActivity and check its views, the intents it starts,
 * the broadcasts it sends and the StartAppAd log lines. Each test first calls open. addActivity
 * registers fake apps in the shadow package manager, so the activity can find the launcher or a
 * browser. started pops the oldest intent the activity launched, and find looks up views by text
 * in the latest dialog.
 */
package com.fenvonix.vn.themelibs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ArgbEvaluator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvonix.vn.themelibs.sample.SamplePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BasePreviewActivityTest {

	/**
	 * The package the tests treat as the launcher that applies the theme.
	 */
	private static final String MASTER = "com.fenvonix.vn.launcher";
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	private final Application mApp = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test, so each test gets its own controller and activity.
	 */
	private final ActivityController<SamplePreviewActivity> mController =
			Robolectric.buildActivity(SamplePreviewActivity.class);
	private SamplePreviewActivity mActivity;

	private void open() {
		// setup runs create, start, postCreate, resume and visible, so the activity is laid out
		// and resumed.
		mActivity = mController.setup().get();
	}

	private void addActivity(String packageName, String action, String category) throws Exception {
		ComponentName name = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(category);
		// Only view filters get the https scheme, so a browser matches the web store link but not
		// a market link.
		if (action.equals(Intent.ACTION_VIEW))
			filter.addDataScheme("https");
		shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(name);
		shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(name, filter);
	}

	private Intent started() {
		// Removes the intent it returns, so each call yields the next one, or null when none
		// remain.
		return shadowOf(mApp).getNextStartedActivity();
	}

	private static View find(String text) {
		ArrayList<View> views = new ArrayList<>();
		// Matches text as a case-insensitive substring; get(0) throws if no view matches.
		ShadowDialog.getLatestDialog().getWindow().getDecorView()
				.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views.get(0);
	}

	private int background() {
		// Throws ClassCastException unless the background is a plain colour drawable.
		return ((ColorDrawable) mActivity.findViewById(R.id.bg).getBackground()).getColor();
	}

	private String size(int id) {
		ViewGroup.LayoutParams params = mActivity.findViewById(id).getLayoutParams();
		return params.width + "x" + params.height;
	}

	@Test
	public void opensWithThreePagesMessageSizesAndFirstColour() {
		open();
		ViewPager pager = (ViewPager) mActivity.findViewById(R.id.pager_theme);
		assertEquals(3, pager.getAdapter().getCount());
		assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
		assertEquals("Tap here to apply", mActivity.tvMessage.getText().toString());
		// 320x470 dp at density 1: the box is 162x270.
		assertEquals("147x265", size(R.id.pager_theme));
		assertEquals("164x330", size(R.id.img_bg_phone));
		assertEquals(0xFF303F9F, background());
	}

	@Test
	public void scrollingBlendsColoursAndPagesPastThemLeaveIt() {
		open();
		mActivity.mIndicator.onPageScrolled(0, 0.5f, 0);
		// Halfway between the first and second page colours.
		int half = (Integer) new ArgbEvaluator().evaluate(0.5f, 0xFF303F9F, 0xFF00796B);
		assertEquals(half, background());
		// Position 3 has no colour when there are three pages, so the background keeps the blend.
		mActivity.mIndicator.onPageScrolled(3, 0f, 0);
		mActivity.mIndicator.onPageSelected(3);
		assertEquals(half, background());
		// Page 2 has the last colour, so with no next colour an offset of 0.5 still gives it
		// unblended.
		mActivity.mIndicator.onPageScrolled(2, 0.5f, 0);
		assertEquals(0xFFE64A19, background());
	}

	@Test
	public void wallpaperShowsAnAdOnlyOnlineAndOnceInThreeMinutes() {
		open();
		ConnectivityManager manager = mApp.getSystemService(ConnectivityManager.class);
		// Kept so the connected network can be restored after the offline click.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		mActivity.btnWallpaper.performClick();
		// The one entry is the onResume from open: the offline click logged nothing.
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
		shadowOf(manager).setActiveNetworkInfo(network);
		mActivity.btnWallpaper.performClick();
		// This second online click comes within the three minutes, so the test expects no second
		// showAd.
		mActivity.btnWallpaper.performClick();
		assertEquals(Intent.ACTION_SET_WALLPAPER, started().getAction());
		mActivity.isShowAd = false;
		mController.pause();
		ArrayList<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd"))
			calls.add(item.msg);
		// With isShowAd cleared, the pause is expected to log loadAd and no onPause.
		assertEquals(Arrays.asList("onResume", "showAd", "loadAd"), calls);
	}

	@Test
	public void moreOffersTheDownloadOrDeletesAndShares() throws Exception {
		open();
		mActivity.btnMore.performClick();
		// Without the launcher installed, More shows the download dialog and builds no quick
		// action.
		assertNull(mActivity.mQuickAction);
		assertTrue(find("Download the launcher").isShown());
		assertTrue(find("Get the launcher from the store?").isShown());
		find("Yes").performClick();
		assertEquals("market://details?id=" + MASTER, started().getDataString());
		find("Cancel").performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		addActivity(MASTER, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		// doCheck queries the package manager on every call, so the same activity now sees the
		// launcher.
		mActivity.btnMore.performClick();
		// Child 1 is the ListView, after the title at index 0.
		ListView list = (ListView) ((ViewGroup) mActivity.mQuickAction.getContentView()).getChildAt(1);
		assertEquals("Delete", list.getAdapter().getItem(0));
		assertEquals("Share", list.getAdapter().getItem(1));
		mActivity.showUninstallDialog(MASTER);
		list.performItemClick(null, 0, 0);
		// QuickAction dismisses itself before it forwards the tap.
		assertFalse(mActivity.mQuickAction.isShowing());
		assertTrue(find("Delete the theme").isShown());
		find("Yes").performClick();
		Intent uninstall = started();
		assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
		// The Delete item uninstalls this theme app itself.
		assertEquals("package:" + mApp.getPackageName(), uninstall.getDataString());
		list.performItemClick(null, 1, 1);
		// The share intent sits in EXTRA_INTENT, where a chooser intent holds it.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(STORE + mApp.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void messageTapOpensTheStoreOrApplies() throws Exception {
		open();
		mActivity.tvMessage.performClick();
		assertEquals("market://details?id=" + MASTER, started().getDataString());
		addActivity("browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT);
		// With activity checks on, the market link has no handler and fails, so the activity is
		// expected to fall back to the https store link.
		shadowOf(mApp).checkActivities(true);
		mActivity.tvMessage.performClick();
		assertEquals(STORE + MASTER, started().getDataString());

		addActivity(MASTER, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		// A new activity is needed because onCreate passes whether the launcher is installed to
		// setContent only once.
		Robolectric.buildActivity(SamplePreviewActivity.class).setup().get().tvMessage.performClick();
		assertEquals(MASTER, started().getComponent().getPackageName());
	}

	@Test
	public void shortcutIconSendsTheInstallBroadcast() {
		open();
		mActivity.ShortcutIcon();
		Intent sent = shadowOf(mApp).getBroadcastIntents().get(0);
		Intent shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		Intent.ShortcutIconResource icon = sent.getParcelableExtra(
				Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// The legacy launcher broadcast for adding a home screen shortcut.
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		assertEquals("Test", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(SamplePreviewActivity.class.getName(), shortcut.getComponent().getClassName());
		assertEquals(mApp.getResources().getResourceName(R.drawable.ic_icon), icon.resourceName);
	}

	@Test
	public void pageColoursAreTheGivenOnes() {
		open();
		mActivity.setPageColors(new int[]{0xFF000000});
		assertEquals(0xFF000000, background());
	}
}
