package com.solsalor.sdk.billing;

/**
 * An item on sale, as the store describes it.
 */
public interface Item {

    String getId();

    ItemType getType();

    String getPrice();

    String getTitle();

    String getDescription();

    /**
     * Boxed rather than primitive, so implementations can return null here.
     */
    Long getPriceAmountMicros();

    String getPriceCurrencyCode();
}
