/*
 * Runnable that sends one legacy Fortumo purchase status to the server through the processor
 * callback's settings. It holds FortumoPaymentProcessor.LOCK during the send, so it cannot overlap
 * with other code that locks on the same object.
 */
package com.solsalor.sdk.billing.fortumo;

import android.util.Log;

import com.solsalor.shared.SdkException;
import com.obnorio.howsexyareyou.LegacyFortumoPurchaseResult;

class PurchaseStatusTask implements Runnable {

    final FortumoPaymentProcessor paymentProcessor;
    final LegacyFortumoPurchaseResult statusUpdate;
    /**
     * Used only as a label in the failure log message.
     */
    final String purchaseStatus;

    PurchaseStatusTask(FortumoPaymentProcessor paymentProcessor,
            LegacyFortumoPurchaseResult statusUpdate, String purchaseStatus) {
        this.paymentProcessor = paymentProcessor;
        this.statusUpdate = statusUpdate;
        this.purchaseStatus = purchaseStatus;
    }

    @Override
    public void run() {
        try {
            // Need to make sure no other threads are sending messages at the same time
            synchronized (FortumoPaymentProcessor.LOCK) {
                paymentProcessor.callback.getSettings().sendPurchaseStatus(statusUpdate);
            }
        } catch (SdkException e) {
            // A failed send is only logged and is not retried.
            Log.d(getClass().getSimpleName(), "Failed to send purchase status{" + purchaseStatus + "} " +
                    "to server", e);
        }
    }
}
