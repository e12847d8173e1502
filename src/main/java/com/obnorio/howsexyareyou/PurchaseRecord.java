/*
 * Purchase result whose six values are fixed at construction; buildParams exposes them as a map
 * keyed by field name, and getMethodName reports "purchase".
 */
package com.obnorio.howsexyareyou;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PurchaseRecord extends AbstractBillingResult {

    private final String state;
    private final String itemId;
    private final String orderId;
    private final String token;
    private final String itemType;
    private final Date purchaseTime;

    public PurchaseRecord(String state, String itemId, String orderId, String token,
                          String itemType, Date purchaseTime) {
        this.state = state;
        this.itemId = itemId;
        this.orderId = orderId;
        this.token = token;
        this.itemType = itemType;
        this.purchaseTime = purchaseTime;
    }

    @Override
    Map buildParams() {
        // A new HashMap is built on each call, so changes a caller makes to it do not reach the
        // record or later calls.
        final Map<String, Object> params = new HashMap<String, Object>();

        params.put("state", this.state);
        params.put("itemId", this.itemId);
        params.put("orderId", this.orderId);
        params.put("token", this.token);
        params.put("itemType", this.itemType);
        // Only purchaseTime is transformed, through the inherited formatDate; the other values go
        // in as stored, and HashMap accepts them even when null.
        params.put("purchaseTime", formatDate(this.purchaseTime));

        return params;

    }

    @Override
    public String getMethodName() {
        return "purchase";
    }

}
