package com.fenvonix.vn.themelibs.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Shrinks and fades each page by its distance from the centre. */
public class CustomTransformPager implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		float distance = Math.min(1f, Math.abs(position));
		page.setScaleX(1f - distance * 0.2f);
		page.setScaleY(1f - distance * 0.2f);
		page.setAlpha(1f - distance * 0.5f);
	}
}
