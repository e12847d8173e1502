package com.solsalor.sdk.billing;

import java.util.Date;

/**
 * A purchase of an item; its token identifies it when it is consumed.
 */
public interface Purchase {

    ItemType getItemType();

    String getOrderId();

    String getItemId();

    Date getPurchaseTime();

    PurchaseState getState();

    String getDeveloperPayload();

    /**
     * Consumption and the test data's get(token) and remove(token) find a purchase by this.
     */
    String getToken();
}
