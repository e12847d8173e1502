package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

/**
 * An item on sale as the platform offers it.
 */
public class SdkItem implements Item {

	private final String id;
	private final ItemType type;
	/**
	 * The price as display text, kept apart from the micro amount and the currency code.
	 */
	private final String price;
	private final String title;
	private final String description;
	/**
	 * Price in millionths of the currency unit, so 1990000 stands for 1.99; boxed, so it may be
	 * null.
	 */
	private final Long priceAmountMicros;
	private final String priceCurrencyCode;

	public SdkItem(String id, ItemType type, String price, String title, String description,
			Long priceAmountMicros, String priceCurrencyCode) {
		this.id = id;
		this.type = type;
		this.price = price;
		this.title = title;
		this.description = description;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public ItemType getType() {
		return type;
	}

	@Override
	public String getPrice() {
		return price;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public Long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	@Override
	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}
}
