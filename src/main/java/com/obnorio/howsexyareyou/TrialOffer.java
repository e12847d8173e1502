package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.solsalor.shared.ui.View;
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
		// A purchase always hides the offer. On a trial request the offer shows only when no trial
		// time is left; otherwise it shows unless a trial is running.
		return trialRequested ? !wrapper.hasTrialLeft() : !wrapper.isTrialRunning();
	}

	/**
	 * Shows the platform's offer page in the wrapper's screen: the first time, WebViewFactory makes
	 * its view, which is registered under the offer's view id and shows once the page has loaded;
	 * a page already registered there is updated in its place by a PurchaseTask.
	 */
	public void showOffer() {
		final Activity activity = billing.getActivity();
		// Views may only be touched on the UI thread, so page is set inside this runnable and not
		// on the caller's thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WrapperUi screen = context.getUi();
				// The first offer gives the activity a new frame root with the slide animations.
				// Later calls keep that root.
				if (screen.getRootView() == null) {
					FrameLayout root = new FrameLayout(activity);
					activity.setContentView(root);
					screen.setRootView(root);
					screen.setCallback(new SlideAnimations());
				}
				BillingController pages = controller();
				if (screen.getWrapper(OFFER_VIEW_ID) != null) {
					new PurchaseTask(pages, activity, OFFER_VIEW_ID, false, new View(OFFER_VIEW_ID, "offer", 0, true)).perform();
					return;
				}
				page = pages.createRecord(OFFER_VIEW_ID);
				LegacyWrapper.getInstance().showPage(pages);
			}
		});
	}

	/**
	 * The controller of the offer's pages on the wrapper's screen.
	 */
	BillingController controller() {
		// Each call builds a new controller; nothing is kept between calls.
		return new BillingController(context.getUi(), LegacyWrapper.getInstance(), this, "offer", new WebViewFactory(billing, context));
	}

	/**
	 * Loads the platform's page of the request into the offer's page view; the given web view has
	 * cleared the web cache before.
	 */
	public void load(WebView webView, String request) {
		// This needs showOffer to have created the page first, because page is null until then.
		render(page.getWebView(), request, true);
	}

	/**
	 * Loads the platform's page of the request into the web view, shown or hidden.
	 */
	public void render(WebView webView, String request, boolean visible) {
		// The page is fetched before the view changes, and the view calls need the UI thread.
		String data = (String) billing.getNetworkClient().send("page", request);
		webView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
		// With a null base URL the page loads under about:blank.
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
}
