package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;

/**
 * A BillingError with its response type and description.
 */
public class BillingErrorInfo implements BillingError {

	private final ResponseType responseType;
	private final String description;

	public BillingErrorInfo(ResponseType responseType, String description) {
		this.responseType = responseType;
		this.description = description;
	}

	public BillingErrorInfo(ResponseType responseType) {
		// The description is the response type's own text, so toString shows it twice, as "TYPE:
		// TYPE".
		this(responseType, responseType.toString());
	}

	/**
	 * A new instance on each call, so two default errors are never the same object.
	 */
	public static BillingErrorInfo defaultError() {
		return new BillingErrorInfo(ResponseType.ERROR);
	}

	/**
	 * A general error with the given description; fromMessage, of and withMessage are the same.
	 */
	public static BillingErrorInfo generalError(String description) {
		return new BillingErrorInfo(ResponseType.ERROR, description);
	}

	public static BillingErrorInfo fromMessage(String description) {
		return generalError(description);
	}

	public static BillingErrorInfo of(String description) {
		return generalError(description);
	}

	public static BillingErrorInfo withMessage(String description) {
		return generalError(description);
	}

	/**
	 * A null item type gives the text "Billing is not supported for null".
	 */
	public static BillingErrorInfo ofItemType(ItemType itemType) {
		return new BillingErrorInfo(ResponseType.BILLING_UNAVAILABLE, "Billing is not supported for " + itemType);
	}

	public static BillingErrorInfo purchaseNotFound() {
		return new BillingErrorInfo(ResponseType.ITEM_NOT_OWNED, "Purchase not found");
	}

	public static BillingErrorInfo purchaseNotCompleted() {
		return new BillingErrorInfo(ResponseType.ABORT_DURING_PURCHASE_CALL, "Purchase not completed");
	}

	@Override
	public ResponseType getResponseType() {
		return responseType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// A null description prints as "null".
		return responseType + ": " + description;
	}
}
