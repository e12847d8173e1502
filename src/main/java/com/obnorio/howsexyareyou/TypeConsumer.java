package com.obnorio.howsexyareyou;

public interface TypeConsumer {

	/**
	 * Applies the type that the given service provides.
	 */
	void applyType(TypeProvider service);
}
