package com.solsalor.sdk.billing;

public interface OnPurchaseFinishedCallback extends FlexionBillingCallback {

    void onSuccess(Purchase purchase);

    void onPending(Purchase purchase);

    /**
     * A cancel by the user has its own outcome, apart from onError.
     */
    void onUserCanceled();
}
