package com.solsalor.client.spi;

/**
 * Factory classes are instantiated by name, so they need a no-argument constructor.
 */
public interface ServiceFactory {
	public ServiceProvider createProvider();
}
