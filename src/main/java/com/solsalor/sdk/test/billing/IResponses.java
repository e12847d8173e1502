package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;

/**
 * Canned responses, one per input condition.
 */
interface IResponses<IN> {

	/**
	 * Null for an input with no response; SimulatedResponses relies on this to add defaults.
	 */
	OutputResponse getResponse(IN input);

	boolean removeResponse(IN input);

	void setErrorResponse(IN input, BillingError error);

	void setOkResponse(IN input);

	interface IIsBillingSupportedResponses extends IResponses<ItemType> {
	}

	interface IOnConsumePurchaseResponses extends IResponses<String> {
	}

	interface IOnQueryItemFilterResponses extends IResponses<OnQueryItemFilter> {
	}
}
