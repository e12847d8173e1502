package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.SdkException;

/**
 * Sends records, such as the requests built from the offer page's actions, to the platform.
 */
public interface BillingRegistry {

	void enqueue(ItemRecord record) throws SdkException;

	/**
	 * Tells the platform which stores the app's billing uses.
	 */
	void register(StoreConfig config) throws SdkException;

	void initialise(StoreConfig config) throws SdkException;

	/**
	 * Sends a purchase request; the platform's answer, the ticket id, goes to getState().
	 */
	void publish(ItemRecord record) throws SdkException;

	/**
	 * Reports a purchase's outcome to the platform; a failure throws SdkException.
	 */
	void sendPurchaseStatus(LegacyFortumoPurchaseResult result) throws SdkException;

	PurchaseTicket getState();
}
