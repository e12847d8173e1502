package com.solsalor.sdk.billing;

public interface OnQueryBillingSupportedCallback extends FlexionBillingCallback {

    /**
     * The type is passed back so one listener can tell its queries apart.
     */
    void onSuccess(ItemType itemType);
}
