package com.solsalor.sdk.billing;

/**
 * The failure half that every billing callback shares.
 */
public interface FlexionBillingCallback {

    /**
     * Gets every failure; each sub-interface adds only its own success outcomes.
     */
    void onError(BillingError error);
}
