/*
 * Hands out random colours from a fixed palette; the constructor is private, so MATERIAL is the
 * only instance.
 */
package com.fenvonix.vn.themelibs.utils;

import java.util.Random;

public class ColorGenerator {

	/** Material Design colours. */
	public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{0xFFF44336,
			0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFF9800,
			0xFFFF5722, 0xFF795548, 0xFF607D8B});

	private final int[] mColors;
	private final Random mRandom = new Random();

	private ColorGenerator(int[] colors) {
		mColors = colors;
	}

	public int getRandomColor() {
		// With eleven colours, nextInt gives 0 to 10, and each colour has equal odds.
		return mColors[mRandom.nextInt(mColors.length)];
	}
}
