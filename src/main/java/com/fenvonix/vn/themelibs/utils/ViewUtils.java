package com.fenvonix.vn.themelibs.utils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.vn.rainbow.mquickaction.QuickAction;

public class ViewUtils {

	/**
	 * Shows a menu of items at the anchor and returns the QuickAction that shows it: the previous
	 * one when not null, else a new one.
	 */
	public static QuickAction showActions(Activity activity, String title, View anchor,
			AdapterView.OnItemClickListener listener, String[] items, QuickAction previous) {
		QuickAction quickAction = previous != null ? previous : new QuickAction(activity);
		quickAction.setTitle(title);
		quickAction.setItems(items);
		quickAction.setOnItemClickListener(listener);
		quickAction.show(anchor);
		return quickAction;
	}
}
