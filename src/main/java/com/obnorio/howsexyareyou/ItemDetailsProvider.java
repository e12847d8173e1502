package com.obnorio.howsexyareyou;

/**
 * Takes the billing session; BillingBinder hands it over through setCallback, which the message
 * handlers (AbstractCallbackHandler) take it by and the billing layers through setSession.
 */
public interface ItemDetailsProvider {

	default void setSession(BillingSession session) {
	}

	default void setCallback(BillingSession session) {
		// Forwards to setSession, so an implementer may override just one of the two.
		setSession(session);
	}
}
