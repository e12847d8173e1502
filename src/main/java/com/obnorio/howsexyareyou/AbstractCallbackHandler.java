/*
 * Result provider base that keeps the billing session passed to setCallback in a protected field
 * for subclasses.
 */
package com.obnorio.howsexyareyou;

public abstract class AbstractCallbackHandler extends BaseResultProvider implements ItemDetailsProvider {
	protected BillingSession callback;
	
	@Override
	public void setCallback(BillingSession session) {
		this.callback = session;
	}
}
