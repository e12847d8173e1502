package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * Flexion Test data representation of a in-app / subscription item purchase.
 *
 * @see SimulatedPurchasesData
 */
class SimulatedPurchase implements Purchase, Comparable<Purchase>, XmlParserUtil.IXmlParser, Serializable {

    /** Version of this class whose update may be incompatible with any previous versions */
    private static final long serialVersionUID = 1L;

    /**
     * Format of the purchase time: dd-MM-yyyy HH:mm.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
            "dd-MM-yyyy HH:mm", Locale.getDefault());

    // Internal Model Object fields
    private ItemType type;

    private String orderId;

    private String itemId;

    private Date purchaseTime;

    private PurchaseState state;

    private String devPayload;

    private String token;


    public SimulatedPurchase() {
    }

    /**
     * Creates a purchase with the current time as purchase time.
     *
     * @param type the {@link ItemType}.
     * @param orderId a unique ID for the purchase order.
     * @param itemId the Flexion specific ID of the in-app / subscription item
     * @param state the {@link PurchaseState}
     * @param devPayload the developer supplied payload.
     * @param token the purchase token.
     */
    public SimulatedPurchase(ItemType type, String orderId, String itemId,
                              PurchaseState state, String devPayload, String token) {
        // Stamps the current time, which always passes the not-in-future check.
        this(type, orderId, itemId, new Date(), state, devPayload, token);
    }

    /**
     * Constructs a new PurchaseItem object instance based on the provided
     * <code>parameters</code>
     *
     * @param type the {@link ItemType}.
     * @param itemId the Flexion specific ID of the in-app / subscription item
     * @param orderId a unique ID for the purchase order.
     * @param purchaseTime the time of the purchase.
     * @param state the {@link PurchaseState}
     * @param devPayload the developer supplied payload.
     * @param token the purchase token.
     */
    public SimulatedPurchase(ItemType type, String orderId, String itemId,
                              Date purchaseTime, PurchaseState state, String devPayload, String token) {
        super();

        this.type = type;
        this.orderId = orderId;
        this.itemId = itemId;
        this.purchaseTime = purchaseTime;
        this.state = state;
        this.devPayload = devPayload;
        this.token = token;

        // Validate Model Object
        validateXml();
    }

    /**
     * Creates a purchased in-app purchase with default values and the given <code>token</code>.
     */
    public SimulatedPurchase(String token) {
        // Every purchase made this way has the same default ids and payload; only the token
        // differs.
        this(ItemType.IN_APP, "default_orderId", "default_item_id", new Date(),
                PurchaseState.PURCHASED, "default_developer_payload", token);
    }

    /**
     * Creates a Purchase based on the provided <code>item</code>
     */
    public static SimulatedPurchase create(Item item,
                                           String payload, PurchaseState purchaseState) {
        // Fresh order and token ids, so repeated purchases of one item are distinct purchases.
        return new SimulatedPurchase(item.getType(), IDGenerator.newOrderID(),
                item.getId(), purchaseState, payload, IDGenerator.newTokenID());

    }

    /**
     * Parses the string to an appropriate Date object. If the <code>strDate</code> is
     * <code>null</code> or is empty will return the new Date instance.
     *
     * @param strDate in format (day)-(month)-(year) / (format above in {@link #DATE_FORMATTER})
     * @return the parsed date, or the current date
     * @throws ParseException if the date cannot be parsed
     */
    private Date parsePurchaseTime(String strDate) throws ParseException {
        if (strDate != null && strDate.length() != 0) {
            // Throws ParseException on text not matching dd-MM-yyyy HH:mm, e.g. "05-03-2020 14:30"
            // parses.
            return DATE_FORMATTER.parse(strDate);
        }

        return new Date();
    }

    /**
     * Will create a clone of this object.
     */
    @Override
    public SimulatedPurchase clone() {
        // Going through the full constructor re-runs validation, so a clone of an invalid purchase
        // throws.
        return new SimulatedPurchase(this.type, this.orderId, this.itemId,
                this.purchaseTime, this.state, this.devPayload, this.token);
    }

    @Override
    public int compareTo(Purchase another) {
        return getToken().compareTo(another.getToken());
    }

    @Override
    public boolean equals(Object thatObj) {
        if (!(thatObj instanceof Purchase)) {
            return false;
        }
        Purchase that = (Purchase) thatObj;
        // Identity is the token alone; two purchases with equal tokens are equal regardless of
        // state.
        return that.getToken().equals(getToken());
    }

    @Override
    public String getDeveloperPayload() {
        return devPayload;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public ItemType getItemType() {
        return type;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public Date getPurchaseTime() {
        return purchaseTime;
    }

    @Override
    public PurchaseState getState() {
        return state;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return getToken().hashCode();
    }

    @Override
    public void parseXml(XmlPullParser xmlParser,
                         String anamespace) throws Exception {

        String typeStr = xmlParser.getAttributeValue(anamespace, "type");
        // A missing or unknown type attribute makes valueOf throw and aborts parsing; the same
        // holds for state below.
        this.type = ItemType.valueOf(typeStr);

        this.orderId = xmlParser.getAttributeValue(anamespace, "orderId");
        this.itemId = xmlParser.getAttributeValue(anamespace, "itemId");

        String stateStr = xmlParser.getAttributeValue(anamespace, "state");
        this.state = PurchaseState.valueOf(stateStr);

        this.token = xmlParser.getAttributeValue(anamespace, "token");

        String purchaseTimeStr = xmlParser.getAttributeValue(anamespace,
                "purchaseTime");

        // A missing time becomes now; a later validateXml then accepts it.
        this.purchaseTime = parsePurchaseTime(purchaseTimeStr);

        // The developer payload is not read from XML.
    }

    @Override
    public String toString() {
        return "{Purchase type:" + this.type + ", orderId:" + this.orderId
                + ", itemId:" + this.itemId + ", state:" + this.state
                + ", developerPayload:" + this.devPayload + ", token:"
                + this.token + ", purchaseTime:"
                + DATE_FORMATTER.format(this.purchaseTime) + "}";
    }

    /**
     * Sets the state of this purchase without any validation.
     */
    public void updateToState(PurchaseState state) {
        // Lets a purchase move from PENDING to PURCHASED without being rebuilt.
        this.state = state;
    }

    @Override
    public void validateXml() {

        if (this.token == null) {
            throw new IllegalArgumentException("Purchase token cannot be null!!"
                    + this.toString());
        }

        if (this.purchaseTime == null) {
            throw new IllegalArgumentException("Purchase time cannot be null!!"
                    + this.toString());
        }

        // A time even slightly ahead of the clock is rejected.
        if (purchaseTime.after(new Date())) {
            throw new IllegalArgumentException(
                    "Purchase time cannot be set in future!!" + this.toString());
        }

    }

    @Override
    public String xmlTagName() {
        return "purchase";
    }

}
