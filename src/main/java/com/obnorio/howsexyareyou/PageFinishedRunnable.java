package com.obnorio.howsexyareyou;

import android.webkit.WebView;

/**
 * Shows a page under its view id once it has loaded.
 */
class PageFinishedRunnable implements Runnable {
	final ActionWebViewClient owner;
	final WebView webView;

	PageFinishedRunnable(ActionWebViewClient owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;
	}

	@Override
	public void run() {
		// addView returns early when the view is already shown, so running this twice adds it
		// once.
		owner.registry.addView(webView, owner.viewId);
	}
}
