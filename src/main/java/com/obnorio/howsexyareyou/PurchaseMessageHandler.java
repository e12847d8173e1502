package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;

public class PurchaseMessageHandler extends AbstractCallbackHandler {

	@Override
	public List handle(com.solsalor.shared.ItemRecord r) {
		return handlePurchase((PurchaseMessage) r);
	}

	/**
	 * ItemType.valueOf throws for an unknown type string. Always returns null; the platform's offer
	 * goes to the session's listener, the purchase cache.
	 */
	public List handlePurchase(PurchaseMessage r) {
		SdkItem fx =
			new SdkItem(r.getItemId(),
				ItemType.valueOf(r.getItemType()), r.getPrice(),
				r.getTitle(), r.getDescription(), r.getAmount(), r.getCurrency());
		// The message's order id names the sub choice that buys the item.
		callback.getListener().onPurchase(new PurchaseRequest(fx, r.getOrderId(), r.getExtras()));
		return null;
	}

}
