package com.solsalor.client.spi;

import com.solsalor.shared.ObjectHandler;
import com.obnorio.howsexyareyou.ServiceLoaderAware;

/**
 * Object handler that passes the providers of a ServiceLoader to ServiceLoaderAware objects.
 */
public class ServiceLoaderBinder implements ObjectHandler {

	private final ServiceLoader loader;
	
	public ServiceLoaderBinder(ServiceLoader loader) {
		this.loader = loader;
	}
	
	/**
	 * If this object is ServiceLoaderAware, then delegate to onServicesLoaded
	 */
	public void handle(Object object) {
		// Other objects are ignored; each call takes a fresh map from the loader.
		if (object instanceof ServiceLoaderAware) {
			((ServiceLoaderAware) object).onServicesLoaded(loader.getProviders());
		}
	}

}
