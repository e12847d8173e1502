package com.obnorio.howsexyareyou;

import android.app.Activity;

import com.solsalor.shared.ui.View;

/**
 * Runs one purchase view update on an activity and returns a new record only when one had to be
 * created.
 */
class PurchaseTask extends ActivityTask {

	final BillingController owner;
	final Integer requestId;
	final boolean cached;
	final View view;

	PurchaseTask(final BillingController o, final Activity a, final Integer i, final boolean c, final View v) {
		super(a);
		this.owner = o;
		this.requestId = i;
		this.cached = c;
		this.view = v;
	}

	@Override
	public Object execute() {
		return process();
	}

	/**
	 * Returns null whenever the stored record is reused, so a null result does not mean failure.
	 * The record from the store is dereferenced without a null check.
	 */
	public WebViewWrapper process() {
		WebViewWrapper thisTxn = null;
		WebViewWrapper txnFromStore = owner.recordStore.getWebViewWrapper(requestId);
		// A locked stored record is replaced by a fresh one unless the caller asked for the cached
		// record.
		if (txnFromStore.isLocked() && !cached) {
			thisTxn = owner.createRecord(requestId);
			thisTxn.setFlags(view.getOrder());
			owner.viewRenderer.render(thisTxn.getWebView(),
					view.getText(), view.isVisible());
		} else {
			if (view.isVisible()) {
				// When the view is visible and the request is already active, only the flags change
				// and nothing is rendered again.
				if (owner.activeRequests.contains(requestId)) {
					txnFromStore.setFlags(view.getOrder());
					return null;
				}
			}
			txnFromStore.setFlags(view.getOrder());
			owner.viewRenderer.render(txnFromStore.getWebView(),
					view.getText(), view.isVisible());
		}
		return thisTxn;
	}

}
