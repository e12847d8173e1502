package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The outcomes a tester can pick on the purchase options page: action name to button label, in
 * display order.
 */
enum PurchaseOptions {
	INSTANCE;

	private final Map<String, String> options = new LinkedHashMap<String, String>();

	private final Map<String, String> pendingOptions = new LinkedHashMap<String, String>();

	PurchaseOptions() {
		options.put("OK", "Purchase succeeds");
		options.put("PENDING", "Purchase is pending");
		options.put("CANCEL", "Cancel");
		// Every response type becomes a failure choice keyed by its name, after the three fixed
		// choices. LinkedHashMap keeps that order for display.
		for (BillingError.ResponseType error : BillingError.ResponseType.values()) {
			options.put(error.name(), "Fail with " + error.name());
		}
		pendingOptions.put("PENDING_TO_PURCHASED", "Pending purchase completes");
		pendingOptions.put("PENDING_TO_CANCELED", "Pending purchase is canceled");
		pendingOptions.put("CANCEL", "Cancel");
	}

	public Map<String, String> getOptions() {
		// Read-only views of maps that are built once, in the constructor.
		return Collections.unmodifiableMap(options);
	}

	public Map<String, String> getPendingOptions() {
		return Collections.unmodifiableMap(pendingOptions);
	}
}
