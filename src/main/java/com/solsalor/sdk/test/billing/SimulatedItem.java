package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * Flexion Test data representation of a in-app / subscription item.
 *
 * @see SimulatedItemsData
 */
class SimulatedItem implements Item, Comparable<Item>, XmlParserUtil.IXmlParser, Serializable {

    /** Version of this class whose update may be incompatible with any previous versions */
    private static final long serialVersionUID = 1L;

    // Internal model objects
    private String id;

    /**
     * Id and type together identify an item; equals, hashCode and compareTo use only these two.
     */
    private ItemType type;

    private String price;

    private String title;

    private String description;

    /**
     * Price in micro-units: 99990000 micros is 99.99 in the currency unit.
     */
    private Long priceAmountMicros;

    private String priceCurrencyCode;

    /**
     * Creates a new {@link SimulatedItem} with the specified parameters.
     *
     * @param id the Flexion internal ID for the item.
     * @param type the {@link ItemType} of this item.
     * @param price the price of this item.
     * @param title the title of this item.
     * @param description the description of this item.
     * @param priceAmountMicros the price in micro-units.
     * @param priceCurrencyCode the currency code.
     */
    public SimulatedItem(String id, ItemType type, String price, String title, String description,
                         Long priceAmountMicros, String priceCurrencyCode) {
        // Validation runs after every field is set, so an empty id or null type fails at
        // construction.
        super();

        this.id = id;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;

        // Validate model objects
        validateXml();
    }

    /**
     * Creates a Flexion test data representation of in-app / subscription item.
     * <p>Equivalent to calling {@link #SimulatedItem(String, ItemType, String, String, String, Long, String)}
     * as follows: {@code new SimulatedItem(id, type, "£99.99", id, id + " description",
     * 99990000, "GBP");}</p>
     */
    public SimulatedItem(String id, ItemType type) {
        // Defaults give a priced test item whose title equals its id, e.g. id "coins" gets
        // description "coins description".
        this(id, type, "£99.99", id, id + " description", (long) 99990000, "GBP");
    }

    /**
     * Leaves id and type null; parseXml is expected to fill them before the object is used.
     */
    @SuppressWarnings("unused")
    public SimulatedItem() {
        super();
    }

    @Override
    public int compareTo(Item other) {

        // Orders by type first, then by id within the same type.
        if (other.getType().equals(getType())) {
            return getId().compareTo(other.getId());
        } else {
            return getType().compareTo(other.getType());
        }
    }

    @Override
    public boolean equals(Object o) {

        // Casts without a type check, so comparing with a non-SimulatedItem throws
        // ClassCastException, and null throws NullPointerException.
        SimulatedItem that = (SimulatedItem) o;

        return that.getId().equals(getId()) && that.getType().equals(getType());
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    @Override
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Combines id and type in the same way equals compares them, keeping equal items at equal
        // hashes.
        int result = 17 + id.hashCode(); // id is non-null
        result = 31 * result + type.hashCode(); // type is non-null
        return result;
    }

    @Override
    public void parseXml(XmlPullParser xmlParser,
                         String anamespace) throws Exception {

        this.id = xmlParser.getAttributeValue(anamespace, "id");

        String typeStr = xmlParser.getAttributeValue(anamespace, "type");
        // A missing or unknown type attribute makes valueOf throw, which aborts parsing.
        this.type = ItemType.valueOf(typeStr);

        this.price = xmlParser.getAttributeValue(anamespace, "price");
        this.title = xmlParser.getAttributeValue(anamespace, "title");
        this.description = xmlParser.getAttributeValue(anamespace, "description");

        String amountMicros = xmlParser.getAttributeValue(anamespace, "priceAmountMicros");
        try {
            // An absent or non-numeric amount becomes 0 rather than failing the parse.
            this.priceAmountMicros = Long.valueOf(amountMicros);
        } catch (Exception e) {
            this.priceAmountMicros = 0L;
        }

        this.priceCurrencyCode = xmlParser.getAttributeValue(anamespace, "priceCurrencyCode");
    }

    @Override
    public String toString() {
        return "Item [id=" + id + ", type=" + type + ", price=" + price
                + ", title=" + title + ", description=" + description
                + ", priceAmountMicros=" + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode + "]";
    }

    @Override
    public void validateXml() {

        // An empty id is rejected as well as a null one.
        if (id == null || id.length() < 1) {
            throw new IllegalArgumentException(
                    "Item Id cannot be null or empty!!");
        }

        if (type == null) {
            throw new IllegalArgumentException("Item (id: " + id
                    + ") cannot have a null ItemType!!");
        }

    }

    @Override
    public String xmlTagName() {
        return "item";
    }


}
