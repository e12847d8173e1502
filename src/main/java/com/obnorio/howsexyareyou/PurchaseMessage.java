/*
 * A purchase offer message that carries order, item, price and service details plus a map of
 * extras, written to and read from a data stream. The full constructor copies the plain fields,
 * takes serviceId and serviceSecret out of the extras with empty-string defaults, and copies every
 * extras entry into its own map. readFields and writeFields handle the same fields in the same
 * order, adding amount and then payload with extras only when the client's app version reaches
 * each threshold.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PurchaseMessage extends com.solsalor.shared.flow.BaseAction {

	public String orderId;
	public String itemType;
	public String itemId;
	public String title;
	public String description;
	public String currency;
	public String price;
	public Long amount;
	/**
	 * Starts empty, so a message built with the no-argument constructor still has a map to write
	 * and return.
	 */
	public TranscodableHashMap extras = new TranscodableHashMap();
	public String payload;

	public String serviceId;
	public String serviceSecret;

	public PurchaseMessage() {
	}

	public PurchaseMessage(String orderId, String itemType, String itemId, String title, String description,
			String currency, String price, Long amount, String payload, Map extras) {
		this.orderId = orderId;
		this.itemType = itemType;
		this.itemId = itemId;
		this.title = title;
		this.description = description;
		this.currency = currency;
		this.price = price;
		this.amount = amount;
		this.payload = payload;

		// For example, extras holding only serviceId s1 give serviceId s1 and serviceSecret as an
		// empty string, and null extras give empty strings for both.
		serviceId = getStringOrDefault(extras, "serviceId", "");
		serviceSecret = getStringOrDefault(extras, "serviceSecret", "");

		if (extras != null) {
			this.extras.putAll(extras);
		}
	}

	/**
	 * A missing key or a null value yields the default, while a value that is not a String throws
	 * ClassCastException.
	 */
	private String getStringOrDefault(Map map, String key, String defaultValue) {
		String value = null;
		if (map != null) {
			value = (String) map.get(key);
		}
		if (value != null) {
			return value;
		}
		return defaultValue;
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983054;
	}

	@Override
	public void readFields(DataInputStream raw) throws IOException {
		orderId = raw.readUTF();
		itemType = raw.readUTF();
		itemId = raw.readUTF();
		title = raw.readUTF();
		description = raw.readUTF();
		currency = raw.readUTF();
		serviceId = raw.readUTF();
		serviceSecret = raw.readUTF();
		price = raw.readUTF();
		// Writer and reader must see the same client version, or the long is written on one side
		// and left unread on the other, shifting every later field.
		if (getClientInfo().getAppInfo().isAtLeast(com.solsalor.shared.Version.V3_4_28)) {
			amount = raw.readLong();
		}
		if (getClientInfo().getAppInfo().isAtLeast(com.solsalor.shared.Version.V3_4_31)) {
			payload = raw.readUTF();
			// The extras are rebuilt from the stream, not merged into the map the message already
			// held.
			extras = new TranscodableHashMap();
			extras.readFields(raw);
		}
	}

	@Override
	public void writeFields(DataOutputStream raw) throws IOException {
		raw.writeUTF(orderId);
		raw.writeUTF(itemType);
		raw.writeUTF(itemId);
		raw.writeUTF(title);
		raw.writeUTF(description);
		raw.writeUTF(currency);
		raw.writeUTF(serviceId);
		raw.writeUTF(serviceSecret);
		raw.writeUTF(price);
		if (getClientInfo().getAppInfo().isAtLeast(com.solsalor.shared.Version.V3_4_28)) {
			raw.writeLong(amount);
		}
		if (getClientInfo().getAppInfo().isAtLeast(com.solsalor.shared.Version.V3_4_31)) {
			raw.writeUTF(payload);
			extras.writeFields(raw);
		}
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_25;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getItemType() {
		return itemType;
	}

	public String getTitle() {
		return title;
	}

	public String getItemId() {
		return itemId;
	}

	public String getDescription() {
		return description;
	}

	public String getCurrency() {
		return currency;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceSecret() {
		return serviceSecret;
	}

	public String getPrice() {
		return price;
	}

	public Long getAmount() {
		return amount;
	}

	public String getPayload() {
		return payload;
	}

	public HashMap getExtras() {
		return extras;
	}

}
