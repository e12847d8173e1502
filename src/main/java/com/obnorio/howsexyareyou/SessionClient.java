package com.obnorio.howsexyareyou;

import com.solsalor.platform.PlatformServer;
import com.solsalor.shared.ClassRegistry;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.RecordStore;
import com.solsalor.shared.SdkException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The client side of the session with the platform: the session's named values, shared by the
 * wrapper and the start-up modules, and what is sent to the platform with its answers.
 */
public class SessionClient implements NetworkClient, BillingRegistry {

	private final Map values = Collections.synchronizedMap(new HashMap());
	private final PlatformServer server;
	private final ClassRegistry registry;

	public SessionClient(PlatformServer server, ClassRegistry registry) {
		this.server = server;
		this.registry = registry;
	}

	@Override
	public Object get(String key) {
		return values.get(key);
	}

	@Override
	public void put(String key, Object value) {
		values.put(key, value);
	}

	@Override
	public Object send(String key, Object value) {
		return server.receive(key, value);
	}

	/**
	 * Sends the record; each message the platform answers with goes to the handler registered
	 * for its id, and the records the handler returns are sent in turn. A message with no
	 * handler is dropped.
	 */
	@Override
	public void enqueue(ItemRecord record) throws SdkException {
		List answers = (List) server.receive("record", record);
		for (Iterator i = answers.iterator(); i.hasNext();) {
			ItemRecord message = (ItemRecord) i.next();
			RecordStore handler = registry.getRecordStore(message.getId());
			List results = handler == null ? null : handler.query(message);
			if (results != null) {
				for (Iterator r = results.iterator(); r.hasNext();) {
					enqueue((ItemRecord) r.next());
				}
			}
		}
	}
}
