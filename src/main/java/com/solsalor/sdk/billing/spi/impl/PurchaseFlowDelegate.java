/*
 * Reports a purchase as not completed when the purchase activity is destroyed without ever having
 * received a result.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;

import com.obnorio.howsexyareyou.BillingSession;
import com.obnorio.howsexyareyou.BillingErrorInfo;

public class PurchaseFlowDelegate extends PurchaseActivityDelegate {

	private boolean resultReceived = false;
	
	PurchaseFlowDelegate(BasePurchaseFlow basePurchaseFlow, BillingSession billingSession) {
		super(basePurchaseFlow, billingSession);
	}

	@Override
	public void handleResult(int resultCode, Intent data) {
		resultReceived = true;
		super.handleResult(resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(!resultReceived) {
			// getFlow throws IllegalStateException when no flow is active, so this depends on the
			// flow still being held at destroy time.
			billingSession.getPurchaseFlowHolder().getFlow().asCallback().onError(BillingErrorInfo.purchaseNotCompleted());
		}
	}

}
