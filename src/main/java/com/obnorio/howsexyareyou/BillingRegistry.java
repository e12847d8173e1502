package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.SdkException;

/**
 * Sends records, such as the requests built from the offer page's actions, to the platform.
 */
public interface BillingRegistry {

	void enqueue(ItemRecord record) throws SdkException;
}
