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
public class SessionClient implements NetworkClient, BillingRegistry, EventBus {

	/**
	 * Each get and put is synchronized on its own; a sequence of calls is not atomic.
	 */
	private final Map values = Collections.synchronizedMap(new HashMap());
	private final PlatformServer server;
	private final ClassRegistry registry;
	/**
	 * One ticket for the whole session: publish overwrites a result that was not yet taken.
	 */
	private final PurchaseTicket state = new PurchaseTicket();
	private final BillingComponent billing;

	public SessionClient(PlatformServer server, ClassRegistry registry, BillingComponent billing) {
		this.server = server;
		this.registry = registry;
		this.billing = billing;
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
	 * Consumes through the app's billing, which takes the token alone.
	 */
	@Override
	public void consume(String itemType, String token) {
		try {
			// The item type is not passed on, because the app's billing consumes by token alone.
			billing.getBillingService().consume(token);
		} catch (BillingFailureException e) {
			// A failed consume is only logged, and the caller sees no error.
			android.util.Log.d("SessionClient", "Nothing to consume: " + e.getError());
		}
	}

	/**
	 * Sends the record; each message the platform answers with goes to the handler registered
	 * for its id, and the records the handler returns are sent in turn. A message with no
	 * handler is dropped.
	 */
	@Override
	public void enqueue(ItemRecord record) throws SdkException {
		// The platform's answer to "record" is taken as a List of ItemRecord and must not be null.
		List answers = (List) server.receive("record", record);
		for (Iterator i = answers.iterator(); i.hasNext();) {
			ItemRecord message = (ItemRecord) i.next();
			RecordStore handler = registry.getRecordStore(message.getId());
			List results = handler == null ? null : handler.query(message);
			if (results != null) {
				for (Iterator r = results.iterator(); r.hasNext();) {
					// Recursive: a handler's records are sent and their answers handled before the
					// next answer here.
					enqueue((ItemRecord) r.next());
				}
			}
		}
	}

	@Override
	public void register(StoreConfig config) throws SdkException {
		// register and initialise both send the config the same way.
		enqueue(config);
	}

	@Override
	public void initialise(StoreConfig config) throws SdkException {
		enqueue(config);
	}

	@Override
	public void publish(ItemRecord record) {
		// The platform's answer is taken as the Integer ticket id and held until takeResult.
		state.setResult((Integer) server.receive("purchase", record));
	}

	@Override
	public void sendPurchaseStatus(LegacyFortumoPurchaseResult result) throws SdkException {
		enqueue(result);
	}

	@Override
	public PurchaseTicket getState() {
		return state;
	}

	/**
	 * The platform's answers go to the registry's handlers, not to subscribers: the one that
	 * registers (PurchaseResultHandlerActivity) takes no event, so none is kept.
	 */
	@Override
	public void register(Object subscriber) {
	}

	@Override
	public void unregister(Object subscriber) {
	}

	/**
	 * An event that is a record goes to the platform; one it cannot take is dropped.
	 */
	@Override
	public void post(Object event) {
		// Events that are not records are ignored.
		if (event instanceof ItemRecord) {
			try {
				enqueue((ItemRecord) event);
			} catch (SdkException e) {
				// the platform's answer is not needed
			}
		}
	}
}
