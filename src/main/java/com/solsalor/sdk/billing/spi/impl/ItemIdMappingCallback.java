/*
 * Wraps a billing callback so that each purchase passed to onPurchase, onPending or
 * onPurchaseRemoved is first converted by the owning mediator's convertPurchase. Completion, error
 * and cancel events pass through unchanged.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.obnorio.howsexyareyou.BillingCallback;

class ItemIdMappingCallback implements BillingCallback
{
    /**
     * Not final, unlike owner, so the field can be reassigned after construction.
     */
    BillingCallback delegate;
    final ItemIdMappingMediator owner;

    ItemIdMappingCallback(final ItemIdMappingMediator owner, final BillingCallback delegate)
    {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onComplete()
    {
        delegate.onComplete();
    }

    @Override
    public void onError(BillingError e)
    {
        delegate.onError(e);
    }

    @Override
    public void onPurchase(Purchase purchase)
    {
        // Conversion happens on every purchase event, so the delegate only ever receives converted
        // purchases.
        delegate.onPurchase(owner.convertPurchase(purchase));
    }

    @Override
    public void onPending(Purchase purchase)
    {
        delegate.onPending(owner.convertPurchase(purchase));
    }

    @Override
    public void onCancel()
    {
        delegate.onCancel();
    }

    @Override
    public void onPurchaseRemoved(Purchase purchase)
    {
        delegate.onPurchaseRemoved(owner.convertPurchase(purchase));
    }
}
