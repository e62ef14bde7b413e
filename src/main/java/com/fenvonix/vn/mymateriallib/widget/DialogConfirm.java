/*
 * Builds the dialog's view in code: a vertical layout with the content text on top and a row of
 * buttons below it. Both add methods go through addButton, so accept and cancel buttons look and
 * act alike. They appear left to right in the order they are added. mButtons must be set before
 * either add method runs, which the constructor does.
 */
package com.fenvonix.vn.mymateriallib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a text and buttons; a button only calls its listener.
 */
public class DialogConfirm extends Dialog {

	private LinearLayout mButtons;

	public DialogConfirm(Context context, String title, String content) {
		super(context);
		setTitle(title);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView tvContent = new TextView(context);
		tvContent.setText(content);
		// Padding is in raw pixels, not dp, so it looks smaller on denser screens.
		tvContent.setPadding(24, 24, 24, 24);
		root.addView(tvContent);
		mButtons = new LinearLayout(context);
		root.addView(mButtons);
		setContentView(root);
	}

	public void addAcceptButton(String text, View.OnClickListener listener) {
		addButton(text, listener);
	}

	public void addCancelButton(String text, View.OnClickListener listener) {
		addButton(text, listener);
	}

	private void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		mButtons.addView(button);
	}
}
