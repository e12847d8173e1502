package com.obnorio.howsexyareyou;

import android.content.Intent;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;
import java.util.Map;

public interface BillingService extends com.solsalor.client.spi.ServiceProvider {

    /**
     * Builds the intent that starts a purchase. Errors are reported as BillingApiException.
     */
    public Intent createPurchaseIntent(String billingKey, ItemType itemType, String skuId,
            Map extras, BillingCallback billingCallback) throws BillingApiException;

    /**
     * Both lookups take a list of SKUs and return a map.
     */
    public Map getPurchaseDetails(ItemType itemType, List skuList) throws BillingApiException;

    public void consume(String purchaseToken) throws BillingApiException;

    /**
     * Check readiness before making billing calls.
     */
    public boolean isReady();

    public boolean isSupported(ItemType itemType) throws BillingApiException;

    public Map getSkuDetails(ItemType itemType, List skuList) throws BillingApiException;

    public boolean isBillingAvailable();

    /**
     * Ends the billing connection held by the session.
     */
    public void disconnect();

    public BillingSession getSession();

}
