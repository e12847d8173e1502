package com.obnorio.howsexyareyou;

/**
 * Takes events from the billing layers and the objects registered for them.
 */
public interface EventBus {

	/**
	 * A subscriber gets posted events from register until unregister.
	 */
	void register(Object subscriber);

	void unregister(Object subscriber);

	void post(Object event);
}
