/*
 * Hosts a purchase flow in an activity with a transparent window and forwards each lifecycle call
 * to its PurchaseFlow. The activity is registered on the billing component's event bus from
 * onStart until onStop. It finishes itself after passing on an activity result.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.solsalor.wrapper3.BillingComponentLocator;

/**
 * An {@link Activity} which delegates the handling of the purchase flow to a
 * {@link PurchaseFlow} sub-class.
 *
 */
public class PurchaseResultHandlerActivity extends Activity {
	final static String KEY_PARAMS = "PURCHASE_FLOW_PARAMS";

	private final PurchaseFlow delegate;

	/**
	 * The no-argument form, which Android uses when it creates the activity, takes whatever flow
	 * CurrentPurchaseFlow.flow holds at that moment.
	 */
	public PurchaseResultHandlerActivity() {
		this(CurrentPurchaseFlow.flow);
	}
	
	public PurchaseResultHandlerActivity(PurchaseFlow delegate) {
		this.delegate = delegate;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		delegate.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The delegate receives the activity before its onCreate runs, so its onCreate can use it.
		delegate.setActivity(this);
		delegate.onCreate();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		delegate.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegate.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		BillingComponentLocator.getComponent().getEventBus().register(this);
		delegate.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		delegate.onStop();
		BillingComponentLocator.getComponent().getEventBus().unregister(this);
	}
}
