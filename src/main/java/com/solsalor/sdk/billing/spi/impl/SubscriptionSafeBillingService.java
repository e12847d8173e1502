/*
 * Decorates a billing service so that subscription queries degrade instead of failing when billing
 * is unavailable. getPurchaseDetails, isSupported and getSkuDetails catch BillingFailureException
 * and ask shouldPropagate whether to rethrow. When it says no, they log the error and return an
 * empty map or true. Purchase intents and consume pass straight through.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ResultCodes;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BooleanSetting;
import com.obnorio.howsexyareyou.BillingFailureException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscriptionSafeBillingService extends DelegatingBillingMediator
{
    public SubscriptionSafeBillingService(final BillingService delegate)
    {
        super(delegate);
    }

    /**
     * Swallows an error only when all three conditions hold: the boolean setting under this key is
     * on, the item type is SUBSCRIPTION, and the response type is BILLING_UNAVAILABLE. For
     * example, a non-subscription item failing with BILLING_UNAVAILABLE still propagates.
     */
    private boolean shouldPropagate(final ItemType itemType, final BillingError error)
    {
        // The setting is read on each failure, so a configuration change applies from the next
        // call.
        final BooleanSetting setting = context.getConfigReader().get(ResultCodes.RESULT_458825, BooleanSetting.DEFAULT);
        return !(setting.getValue() && ItemType.SUBSCRIPTION == itemType && BillingError.ResponseType.BILLING_UNAVAILABLE ==
                        error.getResponseType());
    }

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraParams, BillingCallback billingCallback)
            throws BillingFailureException
    {
        return decorated.createPurchaseIntent(itemId, itemType, developerPayload, extraParams, billingCallback);
    }

    @Override
    public Map getPurchaseDetails(ItemType itemType, List itemIds)
            throws BillingFailureException
    {
        // Returned only when the error is swallowed; otherwise the delegate's map replaces it.
        Map result = new HashMap(0);
        try
        {
            result = decorated.getPurchaseDetails(itemType, itemIds);
        }
        catch (BillingFailureException exception)
        {
            if (shouldPropagate(itemType, exception.getError()))
            {
                throw exception;
            }
            else
            {
                Log.d(getClass().getSimpleName(), "Return empty purchases for subscriptions.", exception);
            }
        }
        return result;
    }

    @Override
    public void consume(final String token) throws BillingFailureException
    {
        decorated.consume(token);
    }

    @Override
    public boolean isSupported(final ItemType itemType) throws BillingFailureException
    {
        // Defaults to true, so a swallowed error reports subscriptions as supported.
        boolean result = true;
        try
        {
            result = decorated.isSupported(itemType);
        }
        catch (BillingFailureException exception)
        {
            if (shouldPropagate(itemType, exception.getError()))
            {
                throw exception;
            }
            else
            {
                Log.d(getClass().getSimpleName(), "Return billing supported for subscriptions.", exception);
            }
        }
        return result;
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List ids) throws BillingFailureException
    {
        Map result = new HashMap(0);
        try
        {
            result = decorated.getSkuDetails(itemType, ids);
        }
        catch (BillingFailureException exception)
        {
            if (shouldPropagate(itemType, exception.getError()))
            {
                throw exception;
            }
            else
            {
                Log.d(getClass().getSimpleName(), "Return empty item details for subscriptions.", exception);
            }
        }
        return result;
    }
}
