/*
 * Holds the fixed permission string used for Fortumo payment broadcasts.
 */
package com.solsalor.sdk.billing.fortumo;

public final class FortumoConstants {
	public final static String paymentBroadcastPermission = "com.solsalor.sdk.billing.fortumo.PAYMENT_BROADCAST_PERMISSION";
}
