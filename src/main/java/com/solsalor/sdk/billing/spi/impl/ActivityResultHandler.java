package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.obnorio.howsexyareyou.BillingCallback;

/**
 * A {@link BillingCallback} that reports the outcome of the purchase
 * as the result of the given Activity.
 *
 */
public abstract class ActivityResultHandler implements ActivityListener, BillingCallback {

    /**
     * Set by onActivityReady; the callbacks below throw NullPointerException if they run before
     * it.
     */
    private Activity activity;

    /**
     * @return the result code to pass to the parent activity if the user cancels the purchase
     * @see Activity#setResult(int)
     */
    public abstract int getCancelResultCode();

    /**
     * @return an {@link Intent} (or null) to include in the result set for the cancel action
     * for the parent Activity
     * @see Activity#setResult(int, Intent)
     */
    public abstract Intent getCancelResultIntent();

    /**
     * @return the result code for a successful purchase.
     * @see Activity#setResult(int)
     */
    public abstract int getPurchaseResultCode();

    /**
     * @return an {@link Intent} (or null) to include in the result set for a successful purchase action
     * for the parent Activity
     * @see Activity#setResult(int, Intent)
     */
    public abstract Intent getPurchaseResultIntent();

    /**
     * @return the result code for an error.
     * @see Activity#setResult(int)
     */
    public abstract int getErrorResultCode();

    /**
     * @return an {@link Intent} (or null) to include in the result set for an error
     * for the parent Activity
     * @see Activity#setResult(int, Intent)
     */
    public abstract Intent getErrorResultIntent();

    @Override
    public void onCancel() {
        // The cancel intent may be null, in which case only the result code is set.
        activity.setResult(getCancelResultCode(), getCancelResultIntent());
    }

    @Override
    public void onActivityReady(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BillingError error) {
        // The BillingError itself is not passed on; the parent only receives the fixed error code
        // and intent.
        activity.setResult(getErrorResultCode(), getErrorResultIntent());
    }

    @Override
    public void onPurchase(Purchase purchase) {
        // The Purchase is not put into the result; subclasses must supply any data through
        // getPurchaseResultIntent.
        activity.setResult(getPurchaseResultCode(), getPurchaseResultIntent());
    }
}
