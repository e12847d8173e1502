package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.wrapper3.WrapperContext;

/**
 * Decides whether the wrapper's offer page shows, and shows it in the wrapper's activity. At the
 * wrapper's start and resume the offer shows unless the game is bought or its free trial runs; when
 * the page asks for the free trial, the offer shows again only if no trial time is left.
 */
public class TrialOffer {

	private static final Integer OFFER_VIEW_ID = Integer.valueOf(1);

	private final boolean trialRequested;
	private final BillingComponent billing;
	private final WrapperContext context;
	private WebViewWrapper page;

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
	 * Shows the platform's offer page in the wrapper's screen: WebViewFactory makes its view, which
	 * is registered under the offer's view id and shows once the page has loaded.
	 */
	public void showOffer() {
		final Activity activity = billing.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WrapperUi screen = context.getUi();
				if (screen.getRootView() == null) {
					FrameLayout root = new FrameLayout(activity);
					activity.setContentView(root);
					screen.setRootView(root);
					screen.setCallback(new SlideAnimations());
				}
				page = new WebViewFactory(billing, context).createView(new ViewContainer(OFFER_VIEW_ID, null, false));
				screen.register(OFFER_VIEW_ID, page);
				LegacyWrapper.getInstance().showPage(new BillingController(screen, LegacyWrapper.getInstance(), TrialOffer.this, "offer"));
			}
		});
	}

	/**
	 * Loads the platform's page of the request into the offer's page view; the given web view has
	 * cleared the web cache before.
	 */
	public void load(WebView webView, String request) {
		String data = (String) billing.getNetworkClient().send("page", request);
		page.getWebView().loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
}
