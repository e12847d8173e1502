package com.obnorio.howsexyareyou;

/**
 * The session's named values, shared by the wrapper and the start-up modules, and the channel that
 * sends a named value to the platform.
 */
public interface NetworkClient {

	/**
	 * Returns null for a key that was never put.
	 */
	Object get(String key);

	/**
	 * The wrapper and the start-up modules share these values; get returns what was last put under
	 * the key.
	 */
	void put(String key, Object value);

	/**
	 * Sends the value under the key to the platform and returns the platform's answer, or null.
	 */
	Object send(String key, Object value);

	/**
	 * Consumes the app's purchase of the item type with the token; a token the app holds no
	 * purchase for is left alone.
	 */
	void consume(String itemType, String token);
}
