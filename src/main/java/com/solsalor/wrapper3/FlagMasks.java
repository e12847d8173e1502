package com.solsalor.wrapper3;

import com.obnorio.howsexyareyou.BillingComponent;

/**
 * Holds the wrapper's current context; each createContext replaces it.
 */
public final class FlagMasks {

	private static WrapperContext context;

	private FlagMasks() {
	}

	public static synchronized WrapperContext createContext(BillingComponent billing) {
		// Each call replaces the context, so earlier holders keep one that getContext no longer
		// returns.
		context = new WrapperContextImpl(billing);
		return context;
	}

	/**
	 * @throws IllegalStateException when no context has been created yet
	 */
	public static synchronized WrapperContext getContext() {
		if (context == null) {
			throw new IllegalStateException("Wrapper context does not exist!");
		}
		return context;
	}
}
