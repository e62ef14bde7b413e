package com.fenvonix.vn.themelibs.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background shows the current pager page's colour.
 */
public class SmoothFrameLayout extends FrameLayout {

	private int[] mColors = new int[0];
	private int mPosition;
	private ArgbEvaluator mEvaluator = new ArgbEvaluator();

	public SmoothFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColors(int[] colors) {
		mColors = colors;
		onViewPagerPageChanged(mPosition, 0f);
	}

	/** Blends the colour of position toward the next one by offset; no colour, no change. */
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
