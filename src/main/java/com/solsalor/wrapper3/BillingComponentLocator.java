package com.solsalor.wrapper3;

import android.app.Activity;
import android.content.Context;

import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.DefaultBillingComponent;

/**
 * Creates the app's one billing component and hands it out, so the wrapper and the start-up
 * modules share its settings and session values.
 */
public final class BillingComponentLocator {

	private static BillingComponent component;

	private BillingComponentLocator() {
	}

	/**
	 * Creates the component on the first call; each call attaches the given activity to it.
	 */
	public static synchronized BillingComponent create(Context context) {
		if (component == null) {
			// The application context is kept rather than the caller's, so the shared component
			// never holds an activity as its context.
			component = new DefaultBillingComponent(context.getApplicationContext());
		}
		// Only an Activity is attached; any other context just gets the component.
		if (context instanceof Activity) {
			component.attachActivity((Activity) context);
		}
		return component;
	}

	public static synchronized boolean isInitialized() {
		return component != null;
	}

	/**
	 * @throws IllegalStateException when no component has been created yet
	 */
	public static synchronized BillingComponent getComponent() {
		if (component == null) {
			throw new IllegalStateException("Billing component does not exist!");
		}
		return component;
	}
}
