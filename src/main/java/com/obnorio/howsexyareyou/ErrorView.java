package com.obnorio.howsexyareyou;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The wrapper screen's errors: the wrapper's text under an id, in a line over the page shown until
 * it is tapped.
 */
public class ErrorView {

	private final WrapperUi screen;
	private final WrapperStrings texts;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	ErrorView(WrapperUi screen, WrapperStrings texts) {
		this.screen = screen;
		this.texts = texts;
	}

	public void showError(int textId) {
		// The text is looked up on the calling thread. Only the view work is posted, since views
		// may only change on the main thread.
		final String text = texts.getText(Integer.valueOf(textId)).getValue();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				final ViewGroup root = screen.getRootView();
				TextView line = new TextView(root.getContext());
				line.setText(text);
				line.setTextColor(Color.WHITE);
				// An ARGB colour with alpha ff, so the line fully covers the page behind it.
				line.setBackgroundColor(0xffb00020);
				// Padding is in pixels, not dp.
				line.setPadding(24, 24, 24, 24);
				line.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A tap removes only this line. Each error adds its own line, so several
						// can stack.
						root.removeView(view);
					}
				});
				// Bottom gravity in FrameLayout params pins the line to the foot of the root view.
				root.addView(line, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
		});
	}
}
