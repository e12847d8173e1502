package com.obnorio.howsexyareyou;

import com.solsalor.platform.PlatformServer;
import com.solsalor.shared.ItemRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The client side of the session with the platform: the session's named values, shared by the
 * wrapper and the start-up modules, and what is sent to the platform with its answers.
 */
public class SessionClient implements NetworkClient, BillingRegistry {

	private final Map values = Collections.synchronizedMap(new HashMap());
	private final PlatformServer server;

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
}
