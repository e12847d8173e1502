/*
 * Builds order and purchase-token IDs by putting a short prefix in front of the current time in
 * milliseconds.
 */
package com.solsalor.sdk.test.billing;

class IDGenerator {
	private static String getUniqueId(String prefix) {
		return prefix + System.currentTimeMillis();
	}
	
	public static String newOrderID() {
		return getUniqueId("o");
	}
	
	public static String newTokenID() {
		return getUniqueId("pt");
	}
}
