/*
 * Declares the billing operations a caller can request: checking support for an item type,
 * fetching item details, listing purchases, launching a purchase from an Activity and consuming a
 * purchase by token. Each reports its outcome through its own callback type and may throw
 * BillingException.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;

public interface FlexionBillingService {

    void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback callback) throws BillingException;
    
    void getItemDetails(ItemType itemType, List<String> itemSkus, OnQueryItemDetailsFinishedCallback callback) throws BillingException;

    void getPurchases(ItemType itemType, List<String> continuationToken, OnQueryGetPurchasesFinishedCallback callback) throws BillingException;
    
    void launchPurchaseFlow(Activity activity, String sku, ItemType itemType, String developerPayload, OnPurchaseFinishedCallback callback) throws BillingException;

    void consumePurchase(String purchaseToken, OnConsumeFinishedCallback callback) throws BillingException;
    
    void dispose();

}
