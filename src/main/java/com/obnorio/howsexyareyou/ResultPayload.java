package com.obnorio.howsexyareyou;

import java.util.Map;

/**
 * A billing result as the name of the call it answers plus its parameters.
 */
public interface ResultPayload {

	String getMethodName();

	/**
	 * The answered call's parameters, paired with the name from getMethodName.
	 */
	Map toMap();
}
