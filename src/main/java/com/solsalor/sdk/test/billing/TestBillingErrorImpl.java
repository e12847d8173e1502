/*
 * Immutable billing error pairing a response type with a text description, serializable so it can
 * be stored or passed along.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;

import java.io.Serializable;

class TestBillingErrorImpl implements BillingError, Serializable {

	private static final long serialVersionUID = 1L;

	private final ResponseType responseType;
	private final String description;
	
	public TestBillingErrorImpl(ResponseType responseType, String description) {
		this.responseType = responseType;
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ResponseType getResponseType() {
		return responseType;
	}
	
	@Override
	public String toString() {
		// Renders as {TYPE: description}; a null description shows as null.
		return "{" + responseType + ": " + description + "}";
	}

}
