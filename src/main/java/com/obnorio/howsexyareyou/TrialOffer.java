package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.solsalor.wrapper3.WrapperContext;

/**
 * Decides whether the wrapper's offer page shows, and shows it in the wrapper's activity. At the
 * wrapper's start and resume the offer shows unless the game is bought or its free trial runs; when
 * the page asks for the free trial, the offer shows again only if no trial time is left.
 */
public class TrialOffer implements ViewManager, ErrorReporter {

	private static final String TAG = "TrialOffer";
	private static final Integer OFFER_VIEW_ID = Integer.valueOf(1);

	private final boolean trialRequested;
	private final BillingComponent billing;
	private final WrapperContext context;

	private TrialOffer(boolean trialRequested, BillingComponent billing, WrapperContext context) {
		this.trialRequested = trialRequested;
		this.billing = billing;
		this.context = context;
	}

	public static TrialOffer create(boolean trialRequested, BillingComponent billing, WrapperContext context) {
		return new TrialOffer(trialRequested, billing, context);
	}

	public boolean shouldShow() {
		LegacyWrapper wrapper = LegacyWrapper.getInstance();
		if (wrapper.isPurchased()) {
			return false;
		}
		return trialRequested ? !wrapper.hasTrialLeft() : !wrapper.isTrialRunning();
	}

	/**
	 * Loads the platform's offer page; its view shows once the page has loaded.
	 */
	public void showOffer() {
		final String page = (String) billing.getNetworkClient().send("page", "offer");
		final Activity activity = billing.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView webView = new WebView(activity);
				webView.setWebViewClient(new ActionWebViewClient(OFFER_VIEW_ID, billing,
						context.getLegacyFlowManager(), billing.getConfigReader(), TrialOffer.this, TrialOffer.this));
				webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
			}
		});
	}

	@Override
	public void addView(View view, Integer id) {
		billing.getActivity().setContentView(view);
	}

	@Override
	public void reportError(String message) {
		Log.w(TAG, message);
	}
}
