/*
 * Wraps the caller's BillingCallback for one purchase and stores the purchase parameters. Each
 * result callback first finishes the attached activity, if there is one, and tells the listener
 * the flow is complete, then forwards to the wrapped callback. With PurchaseFlowHolder as the
 * listener, this clears the held flow before the caller hears the result. The string constants are
 * key names, and the other fields are plain parameters behind synchronized setters and getters.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.shared.sunshine.ui.Skin;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingCallback;

import java.util.HashMap;
import java.util.Map;

public class PurchaseRequest implements BillingCallback {
	public static final String	PURCHASE_METHOD						= "purchaseMethod";

	public static final String	CHILD_CHALLENGE_ENABLED				= "childChallengeEnabled";
	
	public static final String	PURCHASES_PER_CHILD_CHALLENGE		= "purchasesPerChildChallenge";

	public static final String	PAYMENT_PARTNER_ID					= "paymentPartnerId";

	public static final String	SHORTCODES 							= "shortcodes";

	public static final String	KEYWORDS 							= "keywords";

	public static final String APPLICATION_NAME 					= "applicationName";

	public static final String PUBLISHER_NAME 						= "publisherName";

	public static final String PURCHASE_RESULT 						= "purchaseResult";

	
	private final BillingCallback delegate;
	private final CompletionListener listener;
	private Activity activity;
	private ItemType itemType;
	private Skin skin;
	private Integer partnerId;
	private String shortcode;
	private String payload;
	private Integer purchaseLimit;
	private String keywords;
	private Integer purchaseCount;
	private BillingComponent component;
	
	private Map extras;


	PurchaseRequest(BillingComponent component, BillingCallback delegate, CompletionListener listener) {
		this.component = component;
		this.delegate = delegate;
		this.listener = listener;
		this.extras = new HashMap();
	}

	/**
	 * The activity may still be null if a result arrives before one was attached. onComplete is
	 * called in every case.
	 */
	private void closeActivity() {
		if (activity != null) {
			activity.finish();
		}
		listener.onComplete();
	}

	@Override
	public void onCancel() {
		closeActivity();
		delegate.onCancel();		
	}

	/**
	 * Stores the activity and, when the wrapped callback implements ActivityListener, hands it the
	 * same activity. Other callbacks only produce a log line.
	 */
	public synchronized void setActivity(Activity activity) {
		this.activity = activity;
		if(delegate instanceof ActivityListener) {
			((ActivityListener)delegate).onActivityReady(activity);	
		} else {
			Log.i(getClass().getName(), "Callback has not activity aware");			
		}	
	}

	@Override
	public void onError(BillingError error) {
		closeActivity();
		delegate.onError(error);
	}

	public synchronized void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}

	@Override
	public void onPurchase(Purchase purchase) {
		closeActivity();
		delegate.onPurchase(purchase);
	}

	public synchronized void setSkin(Skin skin) {
		this.skin = skin;
	}

	public synchronized void setPartnerId(Integer partnerId) {
		this.partnerId = partnerId;
	}

	public synchronized void setPayload(String payload) {
		this.payload = payload;
	}

	public synchronized void setShortcode(String shortcode) {
		this.shortcode = shortcode;
	}

	public synchronized Activity getActivity() {
		return activity;
	}

	@Override
	public void onPending(Purchase purchase) {
		closeActivity();
		delegate.onPending(purchase);
	}

	public synchronized void setPurchaseLimit(Integer purchaseLimit) {
		this.purchaseLimit = purchaseLimit;
	}

	public synchronized void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * Returns this instance rather than the wrapped callback, so results reported through it still
	 * close the activity and end the flow.
	 */
	public BillingCallback asCallback() {
		return this;
	}

	public synchronized void setPurchaseCount(Integer purchaseCount) {
		this.purchaseCount = purchaseCount;
	}

	public synchronized Integer getPartnerId() {
		return partnerId;
	}

	public synchronized String getShortcode() {
		return shortcode;
	}

	public synchronized ItemType getItemType() {
		return itemType;
	}

	public synchronized String getKeywords() {
		return keywords;
	}

	public synchronized Integer getPurchaseLimit() {
		return purchaseLimit;
	}

	public synchronized Integer getPurchaseCount() {
		return purchaseCount;
	}

	public synchronized Skin getSkin() {
		return skin;
	}
	/**
	 * Returns the map itself, not a copy, so entries that callers put in stay with this request.
	 */
	public synchronized Map getExtras() {
		return extras;
	}
}
