package com.solsalor.util;

/**
 * Provides a convenient way to generate nicely formatted log tag names using the simple name of the given classes.<br />
 * <br />
 * There is also a set of pre-configured per module log tags.
 */
public enum LogTag {
	/**
	 * Each prefix ends with '-' so getTag yields tags such as "FlexionSDK-StreamUtil".
	 */
	SDK("FlexionSDK-"),
	MEDIATOR("FlexionMED-"),
	ANALYTICS("FlexionAN-"),
	ADS("FlexionADS-"),
	COMMON("FlexionCOM-");

	private final String tag;

	LogTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Creates a nicely formatted log tag using the simple name of the given class.
	 * 
	 * @param clazz Class from which to take the simple name of to use as the log tag.
	 * @return The generated log tag.
	 */
	public String getTag(Class<?> clazz) {
		// An anonymous class has an empty simple name, leaving only the module prefix.
		return tag + clazz.getSimpleName();
	}

	/**
	 * Creates a nicely formatted log tag using the simple name of the given object.
	 * 
	 * @param object Object from which to take the simple name of to use as the log tag.
	 * @return The generated log tag.
	 */
	public String getTag(Object object) {
		// Uses the runtime class of the object, so a subclass instance gives the subclass name.
		return tag + object.getClass().getSimpleName();
	}

	@Override
	public String toString() {
		// Returns the bare prefix with no class name appended.
		return tag;
	}

}
