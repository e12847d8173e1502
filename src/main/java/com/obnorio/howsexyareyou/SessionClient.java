package com.obnorio.howsexyareyou;

import com.solsalor.platform.PlatformServer;
import com.solsalor.shared.ItemRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The client side of the session with the platform: the session's named values, shared by the
 * wrapper and the start-up modules, and what is sent to the platform with its answers.
 */
public class SessionClient implements NetworkClient, BillingRegistry, EventBus {

	private final Map values = Collections.synchronizedMap(new HashMap());
	private final PlatformServer server;
	private final PurchaseTicket state = new PurchaseTicket();
	private final Set subscribers = Collections.synchronizedSet(new HashSet());

	public SessionClient(PlatformServer server) {
		this.server = server;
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

	@Override
	public void enqueue(ItemRecord record) {
		server.receive("record", record);
	}

	@Override
	public void register(StoreConfig config) {
		enqueue(config);
	}

	@Override
	public void initialise(StoreConfig config) {
		enqueue(config);
	}

	@Override
	public void publish(ItemRecord record) {
		state.setResult((Integer) server.receive("record", record));
	}

	@Override
	public void sendPurchaseStatus(LegacyFortumoPurchaseResult result) {
		enqueue(result);
	}

	@Override
	public PurchaseTicket getState() {
		return state;
	}

	@Override
	public void register(Object subscriber) {
		subscribers.add(subscriber);
	}

	@Override
	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	/**
	 * An event that is a record goes to the platform.
	 */
	@Override
	public void post(Object event) {
		if (event instanceof ItemRecord) {
			enqueue((ItemRecord) event);
		}
	}
}
