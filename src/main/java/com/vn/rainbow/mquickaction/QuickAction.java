/*
 * The constructor builds the whole popup once: a white vertical layout with the title text at
 * index 0 and the list at index 1. The setters only swap the title, the adapter and the listener,
 * so one instance can be shown again with new content. The list's own click listener reads
 * mListener at click time, so a listener set after the items still receives taps.
 */
package com.vn.rainbow.mquickaction;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup menu with a title. A tapped item dismisses it and goes to the listener.
 */
public class QuickAction extends PopupWindow {

	private TextView mTitle;
	private ListView mList;
	private AdapterView.OnItemClickListener mListener;

	public QuickAction(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		mTitle = new TextView(context);
		mTitle.setPadding(16, 16, 16, 16);
		root.addView(mTitle);
		mList = new ListView(context);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissed before the listener runs, so the popup is already closed when the
				// listener acts.
				dismiss();
				// With no listener, a tap only closes the popup.
				if (mListener != null)
					mListener.onItemClick(parent, view, position, id);
			}
		});
		root.addView(mList);
		setContentView(root);
		setFocusable(true);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setItems(String[] items) {
		mList.setAdapter(new ArrayAdapter<String>(mList.getContext(),
				android.R.layout.simple_list_item_1, items));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListener = listener;
	}

	public void show(View anchor) {
		// showAsDropDown places the popup below the anchor's lower left corner.
		showAsDropDown(anchor);
	}
}
