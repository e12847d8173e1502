package com.obnorio.howsexyareyou;

/**
 * Reloads a page with the cache mode it had when the reload was asked for.
 */
class ReloadRunnable implements Runnable {
	final WebViewWrapper owner;
	final int cacheMode;

	ReloadRunnable(WebViewWrapper owner, int cacheMode) {
		this.owner = owner;
		this.cacheMode = cacheMode;
	}

	@Override
	public void run() {
		// The cache mode is set first so the reload uses it, not a mode set since the reload was
		// asked for.
		owner.webView.getSettings().setCacheMode(cacheMode);
		owner.webView.reload();
	}
}
