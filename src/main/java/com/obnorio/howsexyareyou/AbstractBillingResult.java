/*
 * Base for billing results that are turned into a parameter map. A subclass's buildParams supplies
 * the map, and toMap adds productType and productVersion to it, as empty strings when unset. Those
 * two values come from the client info passed to the constructor, or from the setters. The
 * protected key constants name entries that subclasses put in their maps.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public abstract class AbstractBillingResult implements ResultPayload {

    protected static final String TIME_TAKEN_KEY = "timeTakenInMilliseconds";
    protected static final String TIMEOUT_KEY = "configuredTimeout";
    protected static final String RESULT_KEY = "result";
    protected static final String ITEM_TYPE_KEY = "itemType";
    protected static final String ITEM_ID_KEY = "itemId";
    protected static final String PAYLOAD_KEY = "payload";
    protected static final String PURCHASE_TOKEN_KEY = "purchaseToken";
    protected static final String BILLING_SUPPORTED_KEY = "billingSupported";
    protected static final String PLAY_SERVICES_VERSION_KEY = "googlePlayServicesVersion";

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String productType;
    private String productVersion;

    protected AbstractBillingResult() {
    }

    protected AbstractBillingResult(com.solsalor.shared.ClientInfo clientInfo) {
        this.productType = clientInfo.getPlatform().name();
        this.productVersion = clientInfo.getAppInfo().toVersionString();
    }

    /**
     * A null date is replaced with the current time, so callers get a formatted timestamp either
     * way.
     */
    protected String formatDate(Date date) {
        if (date == null) {
            date = new Date();
        }
        return dateFormat.format(date);
    }

    abstract Map buildParams();

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public Map toMap() {
        // buildParams must return a mutable map, because the two product entries are put into it
        // afterwards and replace any entries with the same names.
        Map params = buildParams();

        params.put("productType", StringUtil.coerceToEmptyIfNull(productType));
        params.put("productVersion", StringUtil.coerceToEmptyIfNull(productVersion));

        return params;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
}
