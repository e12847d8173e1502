package com.obnorio.howsexyareyou;

/**
 * Shows a page of the platform on the wrapper's screen: WebViewCacheClearer loads the page's
 * request, and StartupChecker keeps the screen through a rotation. The page shown now is the
 * state of the wrapper's flow.
 */
public class BillingController {

	final WrapperUi screen;
	final WrapperUi flowState;
	final LegacyWrapper runtime;
	final TrialOffer webLoader;
	final String request;

	public BillingController(WrapperUi screen, LegacyWrapper runtime, TrialOffer webLoader, String request) {
		this.screen = screen;
		this.flowState = screen;
		this.runtime = runtime;
		this.webLoader = webLoader;
		this.request = request;
	}

	/**
	 * Lays the screen's root view out again.
	 */
	void refreshLayout() {
		screen.getRootView().requestLayout();
	}
}
