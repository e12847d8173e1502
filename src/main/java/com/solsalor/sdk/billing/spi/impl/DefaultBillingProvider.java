/*
 * Gives billing providers a do-nothing baseline: queries return null or empty maps, every check
 * reports true, and consume and disconnect do nothing. Subclasses override only what their store
 * supports. The component and session handed in by setContext and setSession are kept in protected
 * fields for subclasses. getStoreName reads the component, so setContext must be called before it.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingProvider;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.BillingSession;
import com.obnorio.howsexyareyou.ItemDetailsProvider;
import com.obnorio.howsexyareyou.StoreType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class DefaultBillingProvider implements BillingProvider, ItemDetailsProvider, BillingService
{
    protected BillingSession session;
    protected BillingComponent context;

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map<String, String> extensionInfo, BillingCallback callback)
            throws BillingFailureException
    {
        // No intent is produced by default; callers get null and the callback is never used.
        return null;
    }

    @Override
    public Map<String, Purchase> getPurchaseDetails(ItemType itemType, List<String> ids)
            throws BillingFailureException
    {
        return Collections.emptyMap();
    }

    @Override
    public void setContext(BillingComponent context)
    {
        this.context = context;
    }

    @Override
    public void setSession(BillingSession session)
    {
        this.session = session;
    }

    @Override
    public void consume(String token)
            throws BillingFailureException
    {
    }

    @Override
    public boolean isSupported(ItemType itemType)
            throws BillingFailureException
    {
        // Reports support for every item type, even when no store is connected.
        return true;
    }

    @Override
    public Map<String, Item> getSkuDetails(ItemType itemType, List<String> ids)
            throws BillingFailureException
    {
        return Collections.emptyMap();
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    @Override
    public boolean isBillingAvailable()
    {
        return true;
    }

    @Override
    public void disconnect()
    {
    }

    /**
     * The store the app's billing goes through, as the component names it.
     */
    public String getStoreName()
    {
        // Throws NullPointerException if setContext has not been called yet.
        return context.getStoreName();
    }

    @Override
    public StoreType getSession()
    {
        // The base provider reports no store type.
        return StoreType.UNDEFINED;
    }
}
