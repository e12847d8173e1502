/*
 * Runs on an activity to show a view in the web view record for a request id. If the stored record
 * is locked and the call is not cached, it creates a new record, sets its flags from the view's
 * order, renders the view's text into it and returns it. Otherwise it updates and renders the
 * stored record and returns null.
 */
package com.obnorio.howsexyareyou;

import android.app.Activity;

import com.solsalor.shared.ui.View;

class PurchaseTask extends ActivityTask {

	final BillingController owner;
	final Integer requestId;
	final boolean cached;
	final View view;

	PurchaseTask(final BillingController owner, final Activity activity, final Integer requestId, final boolean cached, final View view) {
		super(activity);
		this.owner = owner;
		this.requestId = requestId;
		this.cached = cached;
		this.view = view;
	}

	@Override
	public Object execute() {
		return process();
	}

	public WebViewWrapper process() {
		WebViewWrapper newRecord = null;
		WebViewWrapper storedRecord = owner.recordStore.getWebViewWrapper(requestId);
		// The stored record is dereferenced at once, so the record store must hold one for this
		// request id.
		if (storedRecord.isLocked() && !cached) {
			newRecord = owner.createRecord(requestId);
			newRecord.setFlags(view.getOrder());
			owner.viewRenderer.render(newRecord.getWebView(),
					view.getText(), view.isVisible());
		} else {
			if (view.isVisible()) {
				// When the view is visible and the request is already active, only the flags change
				// and nothing is rendered again.
				if (owner.activeRequests.contains(requestId)) {
					storedRecord.setFlags(view.getOrder());
					return null;
				}
			}
			storedRecord.setFlags(view.getOrder());
			owner.viewRenderer.render(storedRecord.getWebView(),
					view.getText(), view.isVisible());
		}
		return newRecord;
	}

}
