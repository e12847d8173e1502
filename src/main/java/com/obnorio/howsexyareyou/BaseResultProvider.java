package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.RecordStore;

import java.util.List;
import java.util.Map;

/**
 * The handler of a message class in shared.ClassRegistry: the registry holds it as a RecordStore,
 * whose query hands the message to handle. What handle returns goes back to the platform; null
 * sends nothing.
 */
public abstract class BaseResultProvider implements RecordStore {

	/**
	 * The billing component that registered this handler.
	 */
	protected BillingComponent component;

	/**
	 * Null sends nothing back; each list entry goes to the platform.
	 */
	public abstract List handle(ItemRecord record);

	@Override
	public List query(ItemRecord example) {
		return handle(example);
	}

	@Override
	public List query(Map fields, ItemRecord projection) {
		// The field map is ignored; only the projection record reaches handle.
		return handle(projection);
	}

	@Override
	public void reportError(String message) {
	}
}
