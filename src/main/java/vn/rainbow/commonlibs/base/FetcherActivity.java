package vn.rainbow.commonlibs.base;

import android.support.v4.app.FragmentActivity;

/**
 * The base activity of the theme screens: a support FragmentActivity.
 */
public abstract class FetcherActivity extends FragmentActivity {
}
