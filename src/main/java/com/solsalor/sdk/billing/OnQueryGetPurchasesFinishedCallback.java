package com.solsalor.sdk.billing;

import java.util.Map;

public interface OnQueryGetPurchasesFinishedCallback extends FlexionBillingCallback {

    /**
     * Keyed by item id, as TicketPurchaseFlow looks purchases up by item key.
     */
    void onSuccess(ItemType itemType, Map<String, Purchase> purchases);
}
