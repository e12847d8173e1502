package com.solsalor.client.spi;

/**
 * Service created by a ServiceFactory.
 */
public interface ServiceProvider {
	/**
	 * Identifies the provider instance.
	 */
	public String getId();
}
