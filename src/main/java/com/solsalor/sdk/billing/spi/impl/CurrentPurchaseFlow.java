/*
 * The static field holds one PurchaseFlow shared by all code in the package.
 */
package com.solsalor.sdk.billing.spi.impl;

class CurrentPurchaseFlow {
	static PurchaseFlow flow;
}
