package com.fenvonix.vn.themelibs.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background follows the pager: each page has a colour, and a scroll blends it
 * toward the next page's colour.
 */
public class SmoothFrameLayout extends FrameLayout {

	private int[] mColors = new int[0];
	private int mPosition;
	private ArgbEvaluator mEvaluator = new ArgbEvaluator();

	public SmoothFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the colours and shows the current page's colour at once. */
	public void setColors(int[] colors) {
		mColors = colors;
		onViewPagerPageChanged(mPosition, 0f);
	}

	/**
	 * Shows the colour of position blended toward the next colour by offset; the last colour has no
	 * next and shows alone. A position with no colour leaves the background as it is.
	 */
	public void onViewPagerPageChanged(int position, float offset) {
		if (position < 0 || position >= mColors.length)
			return;
		mPosition = position;
		int color = mColors[position];
		if (position + 1 < mColors.length)
			color = (Integer) mEvaluator.evaluate(offset, color, mColors[position + 1]);
		setBackgroundColor(color);
	}
}
