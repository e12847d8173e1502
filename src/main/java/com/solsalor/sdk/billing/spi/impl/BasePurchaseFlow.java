package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingProvider;
import com.obnorio.howsexyareyou.BillingSession;
import com.obnorio.howsexyareyou.ItemDetailsProvider;

import java.util.Map;

/**
 * Base class for {@link BillingProvider}
 * implementations which require a purchase flow implemented in an Activity
 */
public abstract class BasePurchaseFlow implements BillingProvider, ItemDetailsProvider {

	protected BillingComponent activityProvider;
	protected BillingSession billingSession;

    /**
	 * @return the request code of the Activity which supports this purchase flow
	 */
	public abstract int getRequestCode();


	/**
	 * Builds the parameters which will be passed to the Activity
	 * implementing the purchase flow.
	 * @throws BillingFailureException if the parameters cannot be built
	 */
	public abstract Parcelable buildPurchaseParams(String sku, ItemType itemType, String payload, Map<String, String> extraParams) throws BillingFailureException;

	/**
	 * Starts the store purchase UI from the given activity with the given parameters.
	 */
	public abstract void startPurchaseFlow(Activity activity, Parcelable params);

	/**
	 * Parses the incoming Intent to construct a {@link Purchase}
	 * @param data result data of the activity implementing the purchase flow.
	 * @return the Purchase which results from the intent
	 */
	public abstract Purchase parsePurchase(Intent data) throws BillingFailureException;

	/**
	 * The parameters travel as an extra under "PURCHASE_FLOW_PARAMS"; PurchaseActivityDelegate
	 * reads the same key, so both must change together.
	 */
	private Intent createResultIntent(Parcelable params) {
		Intent result = new Intent();
		result.setClass(activityProvider.getContext(), PurchaseResultHandlerActivity.class);
        result.putExtra("PURCHASE_FLOW_PARAMS", params);
        return result;
	}

	/**
	 * Returns an Intent for the caller to start; the purchase context is claimed here and must be
	 * released if building the intent fails.
	 */
	public Intent startPurchase(String sku, ItemType itemType, String payload,
			Map extraParams, BillingCallback callback) throws BillingFailureException {

			try {
				// startFlow throwing IllegalStateException means another purchase already holds the
				// context; it is reported as ABORT_DURING_PURCHASE_CALL so the caller may retry.
				billingSession.getPurchaseFlowHolder().startFlow(callback);
                billingSession.getPurchaseFlowHolder().getFlow().setShortcode(sku);
                billingSession.getPurchaseFlowHolder().getFlow().setItemType(itemType);
                billingSession.getPurchaseFlowHolder().getFlow().setPayload(payload);
			} catch (IllegalStateException e) {
				Log.d(getClass().getSimpleName(), "failed to initiate purchase", e);
				throw new BillingFailureException(new BillingErrorInfo(BillingError.ResponseType.ABORT_DURING_PURCHASE_CALL, "Aborting Purchase for " + sku + " due to another purchase underway.  Try again!"));
			}

            // The flow is published through a static holder, so only one purchase flow is current
            // at a time and a later purchase replaces it.
            CurrentPurchaseFlow.flow = createFlowDelegate();

            try {
				return createResultIntent(buildPurchaseParams(sku, itemType, payload, extraParams));
			} catch (BillingFailureException e) {
				// Resets the context claimed by startFlow so a failed parameter build does not block
				// later purchases.
				billingSession.getPurchaseFlowHolder().onComplete();
				throw e;
			}
	}



    /**
     * Subclasses may override this to supply a different flow for the purchase activity.
     */
    protected PurchaseFlow createFlowDelegate() {
		return new PurchaseFlowDelegate(this, billingSession);
	}

	@Override
	public void setContext(BillingComponent activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public void setSession(BillingSession billingSession) {
		this.billingSession = billingSession;
	}

}
