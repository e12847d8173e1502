/*
 * Fortumo purchase flow built on TicketPurchaseFlow. buildPurchaseParams records the item type and
 * developer payload, then has the superclass build a FortumoPurchaseParams through buildPurchase.
 * startPurchaseFlow turns those parameters into a Fortumo PaymentRequest and starts it for result
 * under REQUEST_CODE. parsePurchase then passes the returned data, with the stored type and
 * payload, to FortumoPaymentProcessor. The stored values always belong to the most recently
 * prepared purchase, so preparation must come before parsing, and preparing a second purchase
 * replaces them.
 */
package com.solsalor.sdk.billing.fortumo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.spi.impl.TicketPurchaseFlow;
import com.solsalor.util.PriceStripper;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.PurchaseRequest;

import java.util.Map;

import mp.MpUtils;
import mp.PaymentRequest;

class FortumoPurchaseFlow extends TicketPurchaseFlow {

    /**
     * Passed to startActivityForResult and returned by getRequestCode, so the caller can match the
     * activity result to this flow.
     */
    private static final int REQUEST_CODE = 234567;

    /**
     * Set by prepareParams and read in parsePurchase; null until a purchase has been prepared.
     */
    private ItemType itemType;
    private String developerPayload;

    private final FortumoPaymentProcessor paymentProcessor;

    FortumoPurchaseFlow(FortumoPaymentProcessor paymentProcessor) {
        this.paymentProcessor = paymentProcessor;
    }

    @Override
    public void startPurchaseFlow(Activity activity, Parcelable params) {
        // The cast expects parameters produced by this flow's buildPurchaseParams; any other
        // Parcelable type throws ClassCastException.
        launchPayment(activity, (FortumoPurchaseParams) params);
    }

    public void launchPayment(Activity activity, FortumoPurchaseParams params) {
        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();
        builder.setService(params.getServiceId(), params.getServiceSecret());
        builder.setDisplayString(params.getTitle());
        Log.d(getClass().getSimpleName(), "FortumoPurchaseParams: " + params);
        // The product name carries the purchase ticket id as decimal text, e.g. ticket 42 becomes
        // "42", which PaymentResultData parses back into an int.
        builder.setProductName(String.valueOf(params.getPurchaseTicketId()));
        builder.setType(0);
        // PriceStripper reduces the price text to a numeric amount before it is set.
        builder.setPriceAmount(PriceStripper.getPriceFromString(params.getPrice()));
        builder.setPriceCurrency(params.getCurrency());
        startPaymentRequest(activity, builder.build());
    }

    private void ensurePaymentBroadcastEnabled(Context context) {
        // Enabled only when it is off, under a permission named after the app package, e.g.
        // "com.example.app.PAYMENT_BROADCAST_PERMISSION".
        if (!MpUtils.isPaymentBroadcastEnabled(context)) {
            MpUtils.enablePaymentBroadcast(context, context.getPackageName() + ".PAYMENT_BROADCAST_PERMISSION");
        }
    }

    private void startPaymentRequest(Activity activity, PaymentRequest paymentRequest) {
        // Called before the payment activity starts, so the payment broadcast is enabled by the
        // time the payment runs.
        ensurePaymentBroadcastEnabled(activity.getApplicationContext());
        Intent intent = paymentRequest.toIntent(activity);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    @Override
    public Purchase parsePurchase(Intent data) throws BillingFailureException {
        // Uses the type and payload that the latest prepareParams stored, not values carried in
        // the returned intent.
        return paymentProcessor.processActivityResult(data, developerPayload, itemType);
    }

    protected FortumoPurchaseParams createPurchaseParams(int purchaseTicketId, PurchaseRequest purchaseRequest) {
        return new FortumoPurchaseParams(purchaseTicketId, purchaseRequest);
    }

    @Override
    protected Parcelable buildPurchase(int purchaseTicketId, PurchaseRequest purchaseRequest) {
        return createPurchaseParams(purchaseTicketId, purchaseRequest);
    }

    @Override
    public Parcelable buildPurchaseParams(String sku, ItemType itemType, String developerPayload, Map extraData)
            throws BillingFailureException {
        return prepareParams(sku, itemType, developerPayload, extraData);
    }

    public FortumoPurchaseParams prepareParams(String sku, ItemType itemType,
            String developerPayload, Map extraData) throws BillingFailureException {
        this.itemType = itemType;
        this.developerPayload = developerPayload;
        // The cast relies on the superclass creating its result through buildPurchase, which here
        // returns FortumoPurchaseParams.
        return (FortumoPurchaseParams) super.buildPurchaseParams(sku, itemType, developerPayload,
                extraData);
    }
}
