package com.solsalor.sdk.billing;

/**
 * Why a billing call failed.
 */
public interface BillingError {

    /**
     * Every value is also offered as a failure choice on the test purchase options page.
     */
    enum ResponseType {
        ABORT_DURING_PURCHASE_CALL, BILLING_UNAVAILABLE, ERROR, ITEM_ALREADY_OWNED, ITEM_NOT_OWNED,
        ITEM_UNAVAILABLE, REQUEST_FAILED
    }

    ResponseType getResponseType();

    String getDescription();
}
