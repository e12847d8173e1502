package com.obnorio.howsexyareyou;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The wrapper screen's progress: a spinner over the page shown, from show to hide.
 */
public class ProgressView {

	private final WrapperUi screen;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ProgressBar spinner;

	ProgressView(WrapperUi screen) {
		this.screen = screen;
	}

	public void show() {
		// Views may only be touched on the main thread, and posting there also keeps show and hide
		// in call order.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A second show while the spinner is up adds nothing, so one hide always removes
				// it.
				if (spinner == null) {
					// The root view must be set by the time this runs, not merely when show is
					// called.
					spinner = new ProgressBar(screen.getRootView().getContext());
					screen.getRootView().addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
				}
			}
		});
	}

	public void hide() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (spinner != null) {
					screen.getRootView().removeView(spinner);
					spinner = null;
				}
			}
		});
	}
}
