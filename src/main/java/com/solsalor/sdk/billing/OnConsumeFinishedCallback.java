package com.solsalor.sdk.billing;

/**
 * Consumption reports success with no data; failures go to onError.
 */
public interface OnConsumeFinishedCallback extends FlexionBillingCallback {

    void onSuccess();
}
