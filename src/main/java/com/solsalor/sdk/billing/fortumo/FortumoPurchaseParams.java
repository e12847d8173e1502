/*
 * Parcelable holder for what a Fortumo payment request needs: the purchase ticket id, the service
 * id and secret taken from the request parameters, the item title and price from the item details,
 * and the currency. Instances pass through a Parcel by way of writeToParcel and the Parcel
 * constructor that PurchaseParamsCreator calls, so the two must keep the same field order.
 * toString masks the service id and secret so the object can be logged.
 */
package com.solsalor.sdk.billing.fortumo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnorio.howsexyareyou.PurchaseRequest;

class FortumoPurchaseParams implements Parcelable {

    private final int 		purchaseTicketId;
    private final String 	serviceSecret;
    private final String 	serviceId;
    private final String 	title;
    private final String 	price;
    private final String 	currency;

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new PurchaseParamsCreator();

    FortumoPurchaseParams(int purchaseTicketId, PurchaseRequest purchaseRequest) {
        this.purchaseTicketId = purchaseTicketId;
        // Parameter values are cast to String, so a non-string value under these keys throws
        // ClassCastException.
        this.serviceSecret = (String) purchaseRequest.getParameters().get("serviceSecret");
        this.serviceId = (String) purchaseRequest.getParameters().get("serviceId");
        this.title = purchaseRequest.getItemDetails().getTitle();
        this.price = purchaseRequest.getItemDetails().getPrice();
        this.currency = purchaseRequest.getCurrency();
    }

    FortumoPurchaseParams(Parcel source) {
        purchaseTicketId = source.readInt();
        // Must mirror writeToParcel: the int ticket id first, then exactly five strings in the
        // order secret, id, title, price, currency.
        String[] data = new String[5];
        source.readStringArray(data);
        serviceSecret = data[0];
        serviceId = data[1];
        title = data[2];
        price = data[3];
        currency = data[4];
    }

    FortumoPurchaseParams(int purchaseTicketId, String serviceSecret, String serviceId, String title, String price, String currency) {
        this.purchaseTicketId = purchaseTicketId;
        this.serviceSecret = serviceSecret;
        this.serviceId = serviceId;
        this.title = title;
        this.price = price;
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public int getPurchaseTicketId() {
        return purchaseTicketId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceSecret() {
        return serviceSecret;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("{purchase ticketId: ").append(purchaseTicketId)
                .append(", title: ").append(title)
                .append(", price: ").append(price)
                .append(", currency: ").append(currency)
                .append(", serviceSecret: ").append(showOnlyLastFiveChars(serviceSecret))
                .append(", serviceId: ").append(showOnlyLastFiveChars(serviceId))
                .append("}")
                .toString();
    }

    private static String showOnlyLastFiveChars(String s) {
        if (s == null) {
            return null;
        }
        // Values of five characters or fewer show only the mask, e.g. "abc" gives "*****" and
        // "abcdefgh" gives "*****defgh".
        String result = "*****";
        if (s.length() > 5) {
            result += s.substring(s.length() - 5);
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(purchaseTicketId);
        // Field order here defines the order that the Parcel constructor reads back.
        dest.writeStringArray(new String[]{serviceSecret, serviceId, title, price, currency});
    }


}
