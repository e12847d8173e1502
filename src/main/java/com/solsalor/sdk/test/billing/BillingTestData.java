/*
 * Holds the billing test setup read from the flexion.xml asset: items and existing purchases, each
 * grouped by item type and keyed by item id, plus canned responses for billing-supported, consume,
 * item-details and owned-items requests. newInstance takes an instance from the parsed XML. The
 * add methods reject duplicate keys with IllegalStateException, and checkIntegrity then checks
 * that purchases and filter conditions refer to defined items. The getters hand out the stored
 * maps themselves.
 */
package com.solsalor.sdk.test.billing;

import android.content.Context;
import android.content.res.AssetManager;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class BillingTestData {

    private static final String FLEXION_XML = "flexion.xml";

    /**
     * Fixed at construction; read only by its getter and by toString.
     */
    private final boolean useRemoteTestDataService;

    private final Map<ItemType, Map<String, Item>> items = new HashMap<ItemType, Map<String, Item>>();

    private final AbsResponses.IsBillingSupportedResponses billingSupportedResponses = new AbsResponses.IsBillingSupportedResponses();

    private final AbsResponses.OnConsumePurchaseResponses consumeResponses = new AbsResponses.OnConsumePurchaseResponses();

    private final AbsResponses.OnQueryItemFilterResponses itemDetails = new AbsResponses.OnQueryItemFilterResponses();

    private final Map<ItemType, Map<String, Purchase>> purchases = new HashMap<ItemType, Map<String, Purchase>>();

    private final AbsResponses.OnQueryItemFilterResponses ownedItems = new AbsResponses.OnQueryItemFilterResponses();

    /**
     * Each item id in each condition must exist among the items of the condition's type. The first
     * missing id throws, and methodName names the request the condition belongs to.
     */
    private void checkConditionIntegrity(Set<OnQueryItemFilter> conditions, String methodName) {
        for (OnQueryItemFilter condition : conditions) {
            Set<String> ids = items.get(condition.type).keySet();
            for (String itemId : condition.itemIds) {
                if (!ids.contains(itemId)) {
                    throw new IllegalStateException(methodName + " condition contains reference to a non-existing item! :- " + condition);
                }
            }
        }
    }

    public static BillingTestData newInstance(Context context) {
        BillingTestData config;
        // Any failure, from a missing asset to a failed parse, is rethrown as
        // IllegalStateException with the cause attached, so no partial config is returned.
        try {
            AssetManager assets = context.getAssets();
            InputStream xmlFile = assets.open(FLEXION_XML);
            config = new DescriptorXmlParser(assets).parseXml(xmlFile).getBillingData().getBillingTestData();
        } catch (Exception e) {
            throw new IllegalStateException("Could not parse xml file: \"" + FLEXION_XML + "\"... is it missing in assets dir?? " +
                    "This file is required at runtime for FlexionSDK (TEST mode)!", e);
        }
        return config;
    }

    public BillingTestData(boolean useRemoteTestDataService) {
        this.useRemoteTestDataService = useRemoteTestDataService;
    }

    /**
     * Stops at the first duplicate, and the items added before it stay added.
     */
    public void addAllItems(Set<? extends Item> setItems) {
        for (Item item : setItems) {
            addItem(item);
        }
    }

    public void addBillingSupportedResponse(ItemType itemType, OutputResponse response) {
        // The first response for a type stays; a second one throws.
        if (billingSupportedResponses.get(itemType) != null) {
            throw new IllegalStateException("Cannot define multiple billing supported responses for the same item type! [type: " + itemType + "]");
        }
        billingSupportedResponses.put(itemType, response);
    }

    public void addConsumeResponses(String token, OutputResponse response) {
        if (consumeResponses.get(token) != null) {
            throw new IllegalStateException("Cannot define multiple consume responses for the same token! [token: " + token + "]");
        }
        consumeResponses.put(token, response);
    }

    /**
     * Duplicates are judged per type, so the same id may appear under two item types.
     */
    public void addItem(Item item) {
        ItemType type = item.getType();
        Map<String, Item> itemData = items.get(type);
        if (itemData == null) {
            itemData = new HashMap<String, Item>();
            items.put(type, itemData);
        } else if (itemData.get(item.getId()) != null) {
            throw new IllegalStateException("Cannot define multiple items with the same id and type! [id: " + item.getId() + ", type: " + item.getType());
        }
        itemData.put(item.getId(), item);
    }

    public void addItemDetails(OnQueryItemFilter condition, OutputResponse response) {
        if (itemDetails.get(condition) != null) {
            throw new IllegalStateException("Cannot define multiple getItemDetails responses with the same condition :- " + condition);
        }
        itemDetails.put(condition, response);
    }

    public void addOwnedItem(OnQueryItemFilter condition, OutputResponse response) {
        if (ownedItems.get(condition) != null) {
            throw new IllegalStateException("Cannot define multiple getPurchases responses with the same input condition :- " + condition);
        }
        ownedItems.put(condition, response);
    }

    /**
     * Allows at most one purchase per item: a second purchase with the same type and item id
     * throws. Tokens must also differ, but only among purchases of the same type, so two purchases
     * with token "t1" under different types are both accepted.
     */
    public void addPurchase(Purchase purchase) {
        ItemType type = purchase.getItemType();
        Map<String, Purchase> itemData = purchases.get(type);
        // The first purchase of a type skips both checks, since its map is new and empty.
        if (itemData == null) {
            itemData = new HashMap<String, Purchase>();
            purchases.put(type, itemData);
        } else {
            Purchase otherPurchase = itemData.get(purchase.getItemId());
            if (otherPurchase != null) {
                throw new IllegalStateException("Cannot define multiple purchases for the same item! [itemId: " + purchase.getItemId() + "]");
            }
            for (Purchase purchaseIter : itemData.values()) {
                if (purchase.getToken().equals(purchaseIter.getToken())) {
                    throw new IllegalStateException("Cannot define multiple purchases with same token! [token: " + purchase.getToken() + "]");
                }
            }
        }
        // The purchase is keyed by its item id, not its token.
        itemData.put(purchase.getItemId(), purchase);
    }

    public void addPurchases(Set<? extends Purchase> setPurchases) {
        for (Purchase purchase : setPurchases) {
            addPurchase(purchase);
        }
    }

    /**
     * Checks run in this order and stop at the first failure: at least one item type is defined,
     * each purchase's item id exists under its type, then owned-items conditions, then
     * item-details conditions.
     */
    public void checkIntegrity() {
        // isEmpty counts item types, so a single type holding a single item passes.
        if (getItems().isEmpty()) {
            throw new IllegalStateException("No items defined in the items list! There must be atleast 1 item defined!");
        }
        for (ItemType type : purchases.keySet()) {
            Set<String> ids = items.get(type).keySet();
            for (String itemId : purchases.get(type).keySet()) {
                if (!ids.contains(itemId)) {
                    throw new IllegalStateException("Purchases cannot reference non-existing items! :- " + purchases.get(type).get(itemId));
                }
            }
        }
        checkConditionIntegrity(ownedItems.keySet(), "getPurchases");
        checkConditionIntegrity(itemDetails.keySet(), "getItemDetails");
    }

    /**
     * The getters return the stored objects themselves, so changes made through them bypass the
     * duplicate checks in the add methods.
     */
    public AbsResponses.IsBillingSupportedResponses getBillingSupportedResponses() {
        return this.billingSupportedResponses;
    }

    public AbsResponses.OnConsumePurchaseResponses getConsumeResponses() {
        return consumeResponses;
    }

    public AbsResponses.OnQueryItemFilterResponses getItemDetails() {
        return itemDetails;
    }

    public Map<ItemType, Map<String, Item>> getItems() {
        return items;
    }

    public AbsResponses.OnQueryItemFilterResponses getOwnedItems() {
        return ownedItems;
    }

    public Map<ItemType, Map<String, Purchase>> getPurchases() {
        return purchases;
    }

    @Override
    public String toString() {
        // Lists items and purchases one per line under headings, then each response table through
        // its own toString, which prints {empty} for an empty table.
        StringBuilder builder = new StringBuilder();
        builder.append("XML FILE: " + FLEXION_XML);
        if (useRemoteTestDataService) {
            builder.append("\nNeeds to connect to Remote Flexion Test Data app. Ensure that the Test Data app is installed in the same device as this app.");
        } else {
            builder.append("\nNeeds to use local storage for test data.");
        }
        builder.append("\nALL ITEMS:");
        if (items != null) {
            for (Map<String, Item> itemsByType : items.values()) {
                for (Item itemSet : itemsByType.values()) {
                    builder.append("\n" + itemSet);
                }
            }
        }
        builder.append("\nALL EXISTING PURCHASES:");
        if (purchases != null) {
            for (Map<String, Purchase> purchaseDataByType : purchases.values()) {
                for (Purchase purchaseElement : purchaseDataByType.values()) {
                    builder.append("\n" + purchaseElement);
                }
            }
        }
        builder.append("\nIS BILLING SUPPORTED RESPONSES:" + billingSupportedResponses);
        builder.append("\nCONSUME PURCHASE RESPONSES:" + consumeResponses);
        builder.append("\nGET ITEM DETAILS RESPONSES:" + itemDetails);
        builder.append("\nGET PURCHASES RESPONSES:" + ownedItems);
        return builder.toString();
    }

    public boolean useRemoteTestDataService() {
        return useRemoteTestDataService;
    }
}
