/*
 * Wraps another billing callback so that each completed purchase is stored in a purchase cache
 * before the wrapped callback hears about it. Every other event passes through unchanged.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.util.LogTag;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.PurchaseCache;

class CachingCallback implements BillingCallback
{
    final BillingCallback delegate;
    final PurchaseCache cache;
    private final String logTag;

    CachingCallback(final BillingCallback delegate, final PurchaseCache cache)
    {
        logTag = LogTag.SDK.getTag(this);
        this.delegate = delegate;
        this.cache = cache;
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
        Log.d(logTag, "Added Purchase to cache onSuccess() callback");
        // The cache is updated before the delegate is called, so code run from the delegate's
        // onPurchase already finds the purchase in the cache.
        cache.add(purchase);
        delegate.onPurchase(purchase);
    }

    @Override
    public void onPending(Purchase purchase)
    {
        // Pending and removed purchases are not cached; only onPurchase touches the cache.
        delegate.onPending(purchase);
    }

    @Override
    public void onCancel()
    {
        delegate.onCancel();
    }

    @Override
    public void onPurchaseRemoved(Purchase purchase)
    {
        delegate.onPurchaseRemoved(purchase);
    }
}
