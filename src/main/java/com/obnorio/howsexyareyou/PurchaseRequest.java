package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.Item;

import java.util.Map;

/**
 * An offer of the platform, as the purchase cache keeps it: the item, the sub choice that buys it,
 * and the payment provider's parameters ("sdk", "serviceId", "serviceSecret").
 */
public class PurchaseRequest {

	private final Item itemDetails;
	private final String subChoiceId;
	/**
	 * A raw map; getProvider expects a String under "sdk" and fails the cast for any other type.
	 */
	private final Map parameters;

	public PurchaseRequest(Item itemDetails, String subChoiceId, Map parameters) {
		this.itemDetails = itemDetails;
		this.subChoiceId = subChoiceId;
		this.parameters = parameters;
	}

	public Item getItemDetails() {
		return itemDetails;
	}

	public String getSubChoiceId() {
		return subChoiceId;
	}

	public String getCurrency() {
		// itemDetails must not be null here.
		return itemDetails.getPriceCurrencyCode();
	}

	public Map getParameters() {
		return parameters;
	}

	public String getProvider() {
		// Null when the parameters hold no "sdk" entry.
		return (String) parameters.get("sdk");
	}
}
