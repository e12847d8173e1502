package com.obnorio.howsexyareyou;

/**
 * Runs a page's action:// link away from the UI thread.
 */
class ActionRunnable implements Runnable {
	final ActionWebViewClient owner;
	final String url;

	ActionRunnable(ActionWebViewClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		// The whole link, scheme included, is handed on unchanged.
		owner.runAction(url);
	}
}
