/*
 * Reports the result of a billing-support check under the method name isBillingSupported.
 * buildParams turns the item type and the flag into a map of strings.
 */
package com.obnorio.howsexyareyou;

import java.util.HashMap;
import java.util.Map;

public class BillingSupportedResult extends AbstractBillingResult {

	private final String itemType;
	private final boolean billingSupported;

	public BillingSupportedResult(String itemType, boolean billingSupported) {
		this.itemType = itemType;
		this.billingSupported = billingSupported;
	}

	@Override
	public String getMethodName() {
		return "isBillingSupported";
	}

	@Override
	Map buildParams() {
		Map params = new HashMap();
		// The item type goes in as given, so a null type is stored as a null value.
		params.put("itemType", this.itemType);
		// The flag goes in as the text "true" or "false", not as a Boolean.
		params.put("billingSupported", String.valueOf(this.billingSupported));
		return params;
	}
}
