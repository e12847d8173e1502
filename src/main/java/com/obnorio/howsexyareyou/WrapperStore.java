package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.wrapper3.WrapperContext;

import java.util.Map;

/**
 * The wrapper's purchases. A purchase the platform asks for goes through the app's billing chain,
 * whose payment screen the wrapper's activity starts; its outcome goes to a PurchaseCallback on the
 * wrapper's offer page. An item already owned goes to the callback as such.
 */
public class WrapperStore {

	private final BillingComponent billing;
	private final WrapperContext context;

	public WrapperStore(BillingComponent billing, WrapperContext context) {
		this.billing = billing;
		this.context = context;
	}

	/**
	 * The app's billing chain has the one provider, so sdk names no other.
	 */
	public void purchase(String sdk, String itemId, ItemType itemType, String payload, Map extras)
			throws BillingFailureException {
		// The callback is built before the payment screen starts, so the outcome reaches the offer
		// page's controller.
		PurchaseCallback callback = new PurchaseCallback(TrialOffer.create(false, billing, context).controller(), itemId);
		try {
			billing.getActivity().startActivity(
					billing.getBillingService().createPurchaseIntent(itemId, itemType, payload, extras, callback));
		} catch (BillingFailureException e) {
			// Only an item that is already owned is recovered. Any other billing error goes to the
			// caller.
			if (e.getError().getResponseType() != BillingError.ResponseType.ITEM_ALREADY_OWNED) {
				throw e;
			}
			// The cached purchase of the item goes to the callback as an existing one.
			callback.onExistingPurchase(FortumoCredentials.getCredentials().getCache().getPurchase(itemId, itemType));
		}
	}
}
