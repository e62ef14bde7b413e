package com.fenvonix.vn.themelibs.utils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.vn.rainbow.mquickaction.QuickAction;

public class ViewUtils {

	/** Shows the items at the anchor in previous, or in a new QuickAction, and returns it. */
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
