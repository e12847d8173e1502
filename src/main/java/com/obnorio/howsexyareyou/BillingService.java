package com.obnorio.howsexyareyou;

import android.content.Intent;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.util.List;
import java.util.Map;

public interface BillingService extends com.solsalor.client.spi.ServiceProvider {

    /**
     * Builds the intent that starts a purchase. Errors are reported as BillingFailureException.
     */
    public Intent createPurchaseIntent(String billingKey, ItemType itemType, String skuId,
            Map<String, String> extras, BillingCallback billingCallback) throws BillingFailureException;

    /**
     * Both lookups take a list of SKUs and return a map.
     */
    public Map<String, Purchase> getPurchaseDetails(ItemType itemType, List<String> skuList) throws BillingFailureException;

    public void consume(String purchaseToken) throws BillingFailureException;

    /**
     * Check readiness before making billing calls.
     */
    public boolean isReady();

    public boolean isSupported(ItemType itemType) throws BillingFailureException;

    public Map<String, Item> getSkuDetails(ItemType itemType, List<String> skuList) throws BillingFailureException;

    public boolean isBillingAvailable();

    /**
     * Ends the billing connection held by the session.
     */
    public void disconnect();

    /**
     * The kind of store behind the service.
     */
    public StoreType getSession();

    /**
     * The provider's name, which is its id.
     */
    default String getProviderName() {
        return getId();
    }

}
