/*
 * Drives the store purchase UI from inside a hosting activity. onCreate reads the
 * PURCHASE_FLOW_PARAMS extra from the activity's intent and starts the store flow.
 * onActivityResult takes the store's result, parses it on a background thread and reports it to
 * the callback of the flow held by the billing session. setActivity must be called before
 * onCreate, which uses the activity without a null check; the other lifecycle methods do nothing.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingSession;
import com.obnorio.howsexyareyou.FortumoCredentials;
import com.obnorio.howsexyareyou.PurchaseCancelledException;
import com.solsalor.wrapper3.BillingComponentLocator;

/**
 * Purchase flow which starts the store purchase UI and reports
 * its result to the purchase callback.
 *
 */
public class PurchaseActivityDelegate implements PurchaseFlow {

	protected final BasePurchaseFlow purchaseFlow;
    protected Activity activity;

    protected final BillingSession billingSession;

	public PurchaseActivityDelegate(BasePurchaseFlow purchaseFlow, BillingSession billingSession) {
		this.purchaseFlow = purchaseFlow;
		this.billingSession = billingSession;
	}


	@Override
	public void onCreate() {

		// check if we should be here...
		if (!BillingComponentLocator.isInitialized() || !FortumoCredentials.isConfigured()) {
			// Finishing here ends the hosting activity without invoking any callback, so the
			// purchase callback hears nothing from this path.
			Log.d(getClass().getSimpleName(), "onCreate() with NO SDKContext or Billing Context ... calling finish()");
			activity.finish();
			return;
		}

        // Registers this activity on the session's current flow before the store UI starts, so the
        // flow can reach it while the purchase runs.
        billingSession.getPurchaseFlowHolder().getFlow().setActivity(activity);

        Parcelable params = activity.getIntent().getParcelableExtra("PURCHASE_FLOW_PARAMS");

		try {
			purchaseFlow.startPurchaseFlow(activity, params);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "Could not start store purchase flow UI", e);
			// abort
			activity.finish();
		}
	}



	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Results with other request codes are ignored; the matching one is handled on a new
		// thread, so the callbacks do not run on the thread that delivered the result.
		if (requestCode == purchaseFlow.getRequestCode()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					handleResult(resultCode, data);
				}
			}).start();
		}
	}

	protected void handleResult(int resultCode, Intent data) {
        BillingCallback billingCallback = billingSession.getPurchaseFlowHolder().getFlow().asCallback();
		// RESULT_CANCELED (0) means the user backed out, RESULT_OK (-1) means the store returned
		// data to parse, and any other code is reported as a general error.
		if (resultCode == Activity.RESULT_CANCELED) {
		  billingCallback.onCancel();

		} else if (resultCode == Activity.RESULT_OK) {
			Purchase purchase;
			try {
				purchase = purchaseFlow.parsePurchase(data);

				// A null purchase from the parser produces no callback at all.
				if (purchase != null) {
					if (purchase.getState() == PurchaseState.PENDING) {
                        billingCallback.onPending(purchase);
					} else {
						billingCallback.onPurchase(purchase);
					}
				}
			}  catch (PurchaseCancelledException e) {
				// A parser can signal a cancel from inside OK data by throwing
				// PurchaseCancelledException, which is reported the same way as a user cancel.
				billingCallback.onCancel();
			}catch (BillingFailureException e) {
                billingCallback.onError(e.getError());
			} catch (Exception e) {
				Log.d(getClass().getSimpleName(), "Failed to process purchase!", e);
                billingCallback.onError(new BillingErrorInfo(BillingError.ResponseType.ERROR, "Failed to process purchase!"));
			}
		} else {
			Log.d(getClass().getSimpleName(), "Purchase flow failed. Result code: " + resultCode);
			billingCallback.onError(BillingErrorInfo.generalError("Purchase flow failed."));
		}
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}


	@Override
	public void onStart() {
	}


	@Override
	public void onResume() {
	}


	@Override
	public void onPause() {
	}


	@Override
	public void onStop() {
	}


	@Override
	public void onDestroy() {
	}

}
