/*
 * Extracts the purchase ticket id and billing status of a Fortumo payment, either from an intent's
 * extras or from a PaymentResponse. It keeps them together with the item type and developer
 * payload that the caller supplies. The key constants name intent extras, of which only
 * product_name and billing_status are read.
 */
package com.solsalor.sdk.billing.fortumo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.util.StringUtil;

import mp.PaymentResponse;

class PaymentResultData {

    public static final String USER_ID = "user_id";
    public static final String BILLING_STATUS = "billing_status";
    public static final String PAYMENT_CODE = "payment_code";
    public static final String CREDIT_AMOUNT = "credit_amount";
    public static final String CREDIT_NAME = "credit_name";
    public static final String SERVICE_ID = "service_id";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRICE_CURRENCY = "price_currency";
    public static final String PRICE_AMOUNT = "price_amount";
    public static final String MESSAGE_ID = "message_id";

    private final String developerPayload;
    private final int purchaseTicketId;
    private final ItemType itemType;
    private final int billingStatus;

    PaymentResultData(Intent intent, ItemType itemType, String developerPayload) {
        Bundle paymentResultBundle = intent.getExtras();
        // Throws NumberFormatException when product_name is missing or not an integer, unlike the
        // PaymentResponse constructor. A null extras bundle throws NullPointerException.
        purchaseTicketId = Integer.valueOf(paymentResultBundle.getString(PRODUCT_NAME));
        // A missing billing_status extra reads as 0.
        billingStatus = paymentResultBundle.getInt(BILLING_STATUS);
        this.itemType = itemType;
        this.developerPayload = developerPayload;
    }

    PaymentResultData(PaymentResponse response, ItemType itemType, String developerPayload) {
        // Stays at -1 when the product name is not a number, e.g. "abc", so a bad name does not
        // abort construction.
        int ticketId = -1;
        try {
            ticketId = Integer.valueOf(response.getProductName());
        } catch (NumberFormatException e) {
            Log.d(getClass().getSimpleName(), "failed to retrieve purchaseTicketId from " + response.getProductName());
        }
        purchaseTicketId = ticketId;
        billingStatus = response.getBillingStatus();
        this.itemType = itemType;
        this.developerPayload = developerPayload;
    }

    /**
     * Returns 0 for blank or unparsable text, e.g. "1.99" gives 1.99 while "1,99" gives 0.
     */
    private double parseAmount(String paramString) {
        double price = 0;
        if (!StringUtil.isBlank(paramString)) {
            try {
                price = Double.parseDouble(paramString);
            } catch (NumberFormatException e) {
                Log.d(getClass().getSimpleName(), "failed to parse string value to double '" + paramString + "'");
            }
        }
        return price;
    }

    public int getPurchaseTicketId() {
        return purchaseTicketId;
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public ItemType getItemType() {
        return itemType;
    }

}
