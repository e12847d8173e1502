package com.solsalor.sdk.test.billing;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * Creates the UI only when it does not exist yet or a recreation is forced.
 */
final class ProgressDialogContentFactory {

	private static final int BACKGROUND_COLOUR = android.graphics.Color.GRAY;
	/**
	 * These three views are static, so they outlive any one context and are shared by every
	 * caller; a later call without forceRecreate returns views built with the earlier caller's
	 * context.
	 */
	private static RelativeLayout relativeLayout = null;
	private static LinearLayout linearLayout = null;
	private static TextView textView = null;


	/**
	 * Builds (or reuses) the "Please Wait..." progress content.
	 *
	 * @param context       the context used to create the views
	 * @param forceRecreate whether the views must be created anew
	 * @return the root view of the progress content
	 */
	public static View make(final Context context, final boolean forceRecreate) {

		// The views are rebuilt only on the first call or when forced; otherwise the cached tree
		// is restyled and returned as is.
		if (relativeLayout == null || forceRecreate) {

			linearLayout = new LinearLayout(context);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			linearLayout.setLayoutParams(rp);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.setBackgroundColor(BACKGROUND_COLOUR);

			//add views
			ProgressBar progressBar = new ProgressBar(context);
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			progressBar.setBackgroundColor(BACKGROUND_COLOUR);
			linearLayout.addView(progressBar);

			textView = new TextView(context);
			textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.CENTER);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			// Text size is read back in pixels and set in pixels, so this adds 7 px to the default
			// size, e.g. 42 px becomes 49 px.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() + 7);
			linearLayout.addView(textView);

			relativeLayout = new RelativeLayout(context);
			relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			relativeLayout.addView(linearLayout);
			relativeLayout.setBackgroundColor(BACKGROUND_COLOUR);

		}

		// These settings run on every call, so they override the gray set during construction; the
		// content always ends up white with black text.
		textView.setText("Please Wait...");
		textView.setTextColor(android.graphics.Color.BLACK);
		linearLayout.setBackgroundColor(android.graphics.Color.WHITE);
		relativeLayout.setBackgroundColor(android.graphics.Color.WHITE);

		return relativeLayout;
	}
}
