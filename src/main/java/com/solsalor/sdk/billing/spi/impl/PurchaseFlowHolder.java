/*
 * Keeps at most one active PurchaseRequest and clears it when that request reports completion.
 * startFlow refuses to start while a flow is held, and getFlow refuses when none is. All three
 * entry points are synchronized on the holder.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingCallback;

public class PurchaseFlowHolder implements CompletionListener {

	private PurchaseRequest flow;
	private BillingComponent component;
	
	public PurchaseFlowHolder(BillingComponent component) {
		this.component = component;
	}

	private boolean hasFlow() {
		return flow != null;
	}
	
	private void checkFlow() {
		if(!hasFlow()) {
			throw new IllegalStateException("No purchase has been initiated!");
		}
	}

	@Override
	public synchronized void onComplete() {
		flow = null;
	}

	public synchronized void startFlow(BillingCallback callback) {
		if(hasFlow()) {
			throw new IllegalStateException("Cannot initiate a new purchase while another purchase is underway!");
		}
		
		flow = new PurchaseRequest(component, callback, this);		
	}

	public synchronized PurchaseRequest getFlow() {
		checkFlow();
		return flow;
	}
}
