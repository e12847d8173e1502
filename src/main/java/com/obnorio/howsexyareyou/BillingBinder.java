package com.obnorio.howsexyareyou;

import com.solsalor.shared.ObjectHandler;

/**
 * Hands the billing component and session to each published billing layer.
 */
public class BillingBinder implements ObjectHandler {

	private final BillingComponent component;
	private final BillingSession session;

	public BillingBinder(BillingComponent component, BillingSession session) {
		this.component = component;
		this.session = session;
	}

	@Override
	public void handle(Object object) {
		// Two separate checks, not else-if: an object that is both gets the session and the
		// component.
		if (object instanceof ItemDetailsProvider) {
			((ItemDetailsProvider) object).setCallback(session);
		}
		if (object instanceof BillingProvider) {
			((BillingProvider) object).setContext(component);
		}
	}
}
