/*
 * Turns shared layout descriptions into Android layout params. Positive sizes are converted from
 * dp to pixels using the given display metrics, and the params class is chosen from the
 * description's type.
 */
package com.obnorio.howsexyareyou;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solsalor.shared.ui.Layout;

public class LayoutParamsFactory {
	private final DisplayMetrics displayMetrics;

	public LayoutParamsFactory(DisplayMetrics aDisplayMetrics) {
		this.displayMetrics = aDisplayMetrics;
	}
	
	private int scaleDimension(int length) {
		// Zero and negative values pass through unconverted; only positive lengths are scaled, so
		// 100 dp at density 2.0 gives 200 px.
		return length > 0 ? dpToPx(length) : length;
	}

	private int dpToPx(int dp) {
		// The cast truncates the float result, so 15 dp at density 1.5 gives 22, not 23.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				displayMetrics);
	}

	public ViewGroup.LayoutParams createLayoutParams(Layout.LayoutParameters params) {
		final ViewGroup.LayoutParams result;
		final int flexionType = params.getType();
		final int androidWidth = scaleDimension(params.width);
		final int androidHeight = scaleDimension(params.height);
		// type 1 is a linear layout, type 2 a relative layout
		if (flexionType == 1) {
			final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					androidWidth, androidHeight,
					((com.solsalor.shared.ui.LinearLayout.LayoutParameters) params).weight);
			result = linearParams;
		} else if (flexionType == 2) {
			final RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					androidWidth, androidHeight);
			relativeParams.addRule(((com.solsalor.shared.ui.RelativeLayout.LayoutParameters) params).rule);
			result = relativeParams;
		} else {
			// Any other type gets plain ViewGroup params that carry only a width and a height.
			result = new ViewGroup.LayoutParams(androidWidth, androidHeight);
		}
		return result;
	}
}
