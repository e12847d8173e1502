package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenSizeCalculator {
	private final DisplayMetrics metrics;
	private final int orientation;

	private static final double SMALL_SCREEN_SCALE = 1.3;
	private static final int SMALL_HEIGHT_THRESHOLD = 600;
	private static final double LANDSCAPE_HEIGHT_RATIO = 0.4;
	private static final double PORTRAIT_HEIGHT_RATIO = 0.65;
	private static final double PRIMARY_RATIO = 0.82;
	private static final double SECONDARY_RATIO = 0.82;
	private static final int PERCENT_BASE = 100;

	public ScreenSizeCalculator(Activity context, DisplayMetrics displayMetrics) {
		this.metrics = displayMetrics;
		orientation = context.getResources().getConfiguration().orientation;
	}

	/**
	 * Percent is out of 100, so a base of 1080 at 50 gives 540.
	 */
	private int scale(int base, float percent) {
		return (int) (base * percent / PERCENT_BASE);
	}

	/**
	 * The width is 82% of the shorter side, so 1080x1920 gives 885 in either orientation.
	 */
	public int getContentWidth() {
		return isLandscape() ?
				(int) (metrics.widthPixels * PRIMARY_RATIO)
				: (int) (metrics.heightPixels * SECONDARY_RATIO);
	}

	public int scaleWidth(float percent) {
		return scale(metrics.widthPixels, percent);
	}

	/**
	 * In landscape a height under 600 px is boosted by 1.3; for example 480 gives 192, then 249.
	 */
	public int getContentHeight() {
		int height;
		if (isLandscape()) {
			height = (int) (metrics.heightPixels * LANDSCAPE_HEIGHT_RATIO);
			if (metrics.heightPixels < SMALL_HEIGHT_THRESHOLD) {
				height = (int) (height * SMALL_SCREEN_SCALE);
			}
		} else {
			height = (int) (metrics.heightPixels * PORTRAIT_HEIGHT_RATIO);
		}
		return height;
	}

	public int scaleHeight(float percent) {
		return scale(metrics.heightPixels, percent);
	}

	/**
	 * Returns true for the portrait configuration, and every size method branches on this result:
	 * its "landscape" sizes are the ones that fit a portrait screen.
	 */
	public boolean isLandscape() {
		return orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
