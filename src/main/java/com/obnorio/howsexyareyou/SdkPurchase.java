/*
 * Mutable value object for one purchase, with eight fields: item type, order id, item id, time,
 * state, developer payload, token and provider. It can be built all at once through the full
 * constructor, or empty and then filled through setters. equals and hashCode cover the same eight
 * fields, so two purchases with equal values are equal and have the same hash.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.Date;

public class SdkPurchase implements Purchase {

	private ItemType itemType;
	private String orderId;
	private String itemId;
	private Date purchaseTime;
	private PurchaseState state;
	private String developerPayload;
	private String token;
	private String provider;

	/**
	 * Every field stays null until a setter sets it.
	 */
	public SdkPurchase() {
	}

	/**
	 * The purchase time is stored as the given Date reference, so later changes to that Date show
	 * through getPurchaseTime.
	 */
	public SdkPurchase(ItemType itemType, String orderId, String itemId, Date purchaseTime, PurchaseState state,
			String developerPayload, String token, String provider) {
		this.itemType = itemType;
		this.orderId = orderId;
		this.itemId = itemId;
		this.purchaseTime = purchaseTime;
		this.state = state;
		this.developerPayload = developerPayload;
		this.token = token;
		this.provider = provider;
	}

	public String getProvider() {
		return this.provider;
	}

	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}

	public void setState(PurchaseState state) {
		this.state = state;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPurchaseTime(Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	@Override
	public boolean equals(Object object) {
		// Strings and the Date are compared null-safely with equals, where two nulls count as
		// equal. The enums itemType and state are compared by identity. Because getClass must
		// match, a subclass instance is never equal to an SdkPurchase.
		return this == object || object != null && getClass() == object.getClass()
				&& (this.developerPayload == null ? (((SdkPurchase) object).developerPayload == null)
						: this.developerPayload.equals(((SdkPurchase) object).developerPayload))
				&& (this.itemId == null ? (((SdkPurchase) object).itemId == null) : this.itemId.equals(((SdkPurchase) object).itemId))
				&& this.itemType == ((SdkPurchase) object).itemType
				&& (this.orderId == null ? (((SdkPurchase) object).orderId == null) : this.orderId.equals(((SdkPurchase) object).orderId))
				&& this.state == ((SdkPurchase) object).state
				&& (this.purchaseTime == null ? (((SdkPurchase) object).purchaseTime == null) : this.purchaseTime
						.equals(((SdkPurchase) object).purchaseTime))
				&& (this.token == null ? (((SdkPurchase) object).token == null) : this.token.equals(((SdkPurchase) object).token))
				&& (this.provider == null ? (((SdkPurchase) object).provider == null) : this.provider.equals(((SdkPurchase) object).provider));
	}

	@Override
	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String getItemId() {
		return itemId;
	}

	@Override
	public ItemType getItemType() {
		return itemType;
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
		// This is the usual 31-multiplier hash over the eight fields in order, with null counted
		// as 0, in wrapping int arithmetic. For an all-null purchase the result is 31 to the 8th
		// power wrapped to an int, which is -1807454463.
		return 31
				* (31
						* (31
								* (31
										* (31
												* (31
														* (31 * (31 + (this.developerPayload == null ? 0 : this.developerPayload.hashCode()))
																+ (this.itemId == null ? 0 : this.itemId.hashCode())) + (this.itemType == null ? 0
																: this.itemType.hashCode())) + (this.orderId == null ? 0 : this.orderId.hashCode())) + (this.state == null ? 0
														: this.state.hashCode())) + (this.purchaseTime == null ? 0 : this.purchaseTime.hashCode())) + (this.token == null ? 0
												: this.token.hashCode())) + (this.provider == null ? 0 : this.provider.hashCode());
	}

	@Override
	public String toString() {
		// The token and developer payload appear in the text as they are.
		return "SDKPurchase [itemType=" + this.itemType + ", orderId=" + this.orderId + ", itemId=" + this.itemId + ", purchaseTime="
				+ this.purchaseTime + ", purchaseState=" + this.state + ", developerPayload=" + this.developerPayload + ", token=" + this.token
				+ ", provider=" + this.provider + "]";
	}
}
