package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.ItemType;

import java.util.List;

public class PurchaseMessageHandler extends AbstractCallbackHandler {

	@Override
	public List handle(com.solsalor.shared.ItemRecord r) {
		return handlePurchase((PurchaseMessage) r);
	}

	/**
	 * ItemType.valueOf throws for an unknown type string. Always returns null, and the result goes
	 * to the listener only.
	 */
	public List handlePurchase(PurchaseMessage r) {
		ProductDetails fx =
			new ProductDetails(r.getCurrency(),
				ItemType.valueOf(r.getItemType()), r.getItemId(),
				r.getTitle(), r.getDescription(), r.getAmount(), r.getPrice());
		// Arguments are passed positionally to PurchaseEvent, and price appears in two slots.
		callback.getListener().onPurchase(new PurchaseEvent(fx, r.getOrderId(), r.getPrice(), 
				r.getAmount(),r.getPrice(),r.getPayload(),r.getExtras()));
		return null;
	}

}
