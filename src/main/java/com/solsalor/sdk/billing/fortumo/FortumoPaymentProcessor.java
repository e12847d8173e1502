/*
 * Turns Fortumo payment results into SDK purchases or callbacks along two paths.
 * processActivityResult reads the Intent returned to the purchase activity, rejects ticket ids of
 * zero or below, and maps the status to an exception, a new Purchase, or a flow callback with a
 * null return. onBroadcastReceived reads broadcast Intents and acts only on success and failure.
 * Both success paths start a PurchaseStatusTask on a new thread and persist the session cache. The
 * session's current flow supplies the shortcode and item type.
 */
package com.solsalor.sdk.billing.fortumo;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.LegacyFortumoPurchaseResult;
import com.obnorio.howsexyareyou.SdkPurchase;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.PurchaseCancelledException;
import com.obnorio.howsexyareyou.BillingSession;
import com.obnorio.howsexyareyou.BillingErrorInfo;

import java.util.Date;

import mp.PaymentResponse;

public class FortumoPaymentProcessor {

	static final Object LOCK = new Object();
	BillingComponent callback;
	private BillingSession session;
	
	public FortumoPaymentProcessor(BillingComponent callback, BillingSession flow) {
		this.callback = callback;		
		this.session = flow;

	}
	
	private Purchase failPurchase(BillingError.ResponseType errorType, String detailedMsg) throws BillingFailureException {
		log("FortumoActivity payment failed. message: " + detailedMsg);	
		throw new BillingFailureException(new BillingErrorInfo(errorType, detailedMsg));
	}

	/**
	 * Status 1 returns null after the result has been sent through the flow callback. Status 3
	 * throws REQUEST_FAILED, and any code outside 0 to 3 (for example 7) throws ERROR.
	 */
	private Purchase processPurchaseResult(PaymentResultData purchaseResult) throws BillingFailureException {
		
		log("RESULT Purchase : ticket id " + purchaseResult.getPurchaseTicketId() + " status " + purchaseResult.getBillingStatus());

		Purchase purchase;
		switch (purchaseResult.getBillingStatus()) {
			case 0: // cancelled
				purchase = handleCancelled();
				break;
			case 1: // pending
				purchase = handlePendingPurchase(purchaseResult);
				break;
			case 2: // success
				purchase = handleSuccessfulPurchase(purchaseResult);
				break;
			case 3: // failed
				purchase = failPurchase(BillingError.ResponseType.REQUEST_FAILED, "Payment request failed");
				break;
			default:
				purchase = failPurchase(BillingError.ResponseType.ERROR, "Unknown response from Fortumo");
				break;
		}
		return purchase;
	}
	
	/**
	 * The record carries the ticket id, the status text and the sdk name, and is handed to a
	 * PurchaseStatusTask on a new thread. The cache is persisted right away, without waiting for
	 * that task.
	 */
	private void notifyPaymentResult(PaymentResultData purchaseResult, String purchaseStatus) {
		LegacyFortumoPurchaseResult result = new LegacyFortumoPurchaseResult();
		result.purchaseTicketId = purchaseResult.getPurchaseTicketId();
		result.purchaseStatus = purchaseStatus;
		result.sdk = "fortumo";
		new Thread(new PurchaseStatusTask(this, result, purchaseStatus)).start();
		this.session.getCache().persist();
	}
	
	private void log(String message) {
		Log.d(getClass().getSimpleName(), message);
	}

	private Purchase handleCancelled() throws PurchaseCancelledException {
		log("FortumoActivity payment was cancelled");			
		throw new PurchaseCancelledException();
	}
	
	/**
	 * Order id and token are both the ticket id in decimal, so ticket 1234 gives "1234". The
	 * purchase time is when this runs, and the item id is the caller's value.
	 */
	private SdkPurchase createPurchase(PaymentResultData purchaseResult, String itemId) {
		SdkPurchase result = new SdkPurchase();
		String orderId = String.valueOf(purchaseResult.getPurchaseTicketId());
		result.setOrderId(orderId);
		result.setToken(orderId);
		result.setPurchaseTime(new Date(System.currentTimeMillis()));
		result.setState(PurchaseState.PURCHASED);
		result.setItemType(purchaseResult.getItemType());
		result.setDeveloperPayload(purchaseResult.getDeveloperPayload());
		result.setItemId(itemId);
		result.setProvider("fortumo");
		return result;
	}
		/**
		 * Cancelled, pending and unknown codes are logged and dropped, and no purchase is built
		 * here.
		 */
		private void handleBroadcastResult(PaymentResultData purchaseResult) {
		log("RECEIVER Purchase : ticket id " + purchaseResult.getPurchaseTicketId() + " status " + purchaseResult.getBillingStatus());
		switch (purchaseResult.getBillingStatus()) {
		case 2: // success
			notifyPaymentResult(purchaseResult, "ok");
			break;
		case 3: // failed
			notifyPaymentResult(purchaseResult, "failed");
			break;
		default:
			log("Ignoring broadcast message : ticket id " + purchaseResult.getPurchaseTicketId() + " status " + purchaseResult.getBillingStatus());
		}

	}
	
	/**
	 * Ignores the payment data and looks the purchase up in the session cache by the flow's
	 * shortcode and item type. No entry reports ERROR, a PENDING entry calls onPending, and any
	 * other state calls onPurchase. Each callback goes through the flow, which closes its activity
	 * and clears the holder.
	 */
	private Purchase handlePendingPurchase(PaymentResultData purchaseResult) {
		log("Processing FortumoActivity payment with fortumo status PENDING");	
		BillingCallback callback = this.session.getPurchaseFlowHolder().getFlow().asCallback();
		String shortCode = this.session.getPurchaseFlowHolder().getFlow().getShortcode();
		ItemType itemType = this.session.getPurchaseFlowHolder().getFlow().getItemType();
		Purchase purchase = this.session.getCache().getPurchase(shortCode, itemType);
		if(purchase == null) {
			callback.onError(new BillingErrorInfo(BillingError.ResponseType.ERROR, "Failed to process purchase (pending)!"));
		} else {
			if(purchase.getState() == PurchaseState.PENDING) {
				callback.onPending(purchase);	
			} else {
				callback.onPurchase(purchase);
			}
		}
		
		return null;
		
	}

	private Purchase handleSuccessfulPurchase(PaymentResultData purchaseResult) {	
		log("Processing FortumoActivity payment with fortumo status SUCCESS");	
		notifyPaymentResult(purchaseResult, "ok");
		this.session.getCache().persist();
		return createPurchase(purchaseResult, this.session.getPurchaseFlowHolder().getFlow().getShortcode());
	}
	
	/**
	 * A ticket id of zero or below fails with REQUEST_FAILED before the status is read, so no
	 * callback or status task runs.
	 */
	public Purchase processActivityResult(Intent data, String developerPayload, ItemType itemType) throws BillingFailureException {
        PaymentResultData purchaseResult = new PaymentResultData(new PaymentResponse(data), itemType, developerPayload);
		log("updatePaymentStatusOnResult() called !!");			
		Purchase purchase = null;

		if (purchaseResult.getPurchaseTicketId() <= 0) {				
			throw new BillingFailureException(new BillingErrorInfo(BillingError.ResponseType.REQUEST_FAILED, "Payment request failed"));
		}
		purchase = processPurchaseResult(purchaseResult);
		return purchase;
	}
	

	/**
	 * Uses the literal text "NULL" as the developer payload. A missing ticket id is only logged,
	 * and nothing is reported.
	 */
	public void onBroadcastReceived(Intent data, ItemType itemType) {
		PaymentResultData purchaseResult = new PaymentResultData(data, itemType, "NULL");
		Log.d(getClass().getSimpleName(), "Broadcast Receiver called!");
		
		if (purchaseResult.getPurchaseTicketId() <= 0) {
			log("updatePaymentStatusReceiver() : failed to retrieve purchaseTicketId");
			return;
		}
		handleBroadcastResult(purchaseResult);
	}

	public void setCallback(BillingComponent callback) {
		this.callback = callback;
	}

	public void setFlow(BillingSession flow) {
		this.session = flow;		
	}

}
