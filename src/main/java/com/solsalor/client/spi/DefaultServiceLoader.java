package com.solsalor.client.spi;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Maps service types to provider keys to factory class names, all fixed in the static block;
 * providers are created only on request.
 */
public class DefaultServiceLoader implements ServiceLoader {
	
	/**
	 * Type key to map of provider key to factory class name; the inner maps must exist before any
	 * put into them.
	 */
	private static final Map providerRegistry = new HashMap();
	
	static {
		// drop a line here if you want to register a new provider
		providerRegistry.put("interstitial", new HashMap<String, String>());
		
		((Map) providerRegistry.get("interstitial")).put("inmobi", "com.solsalor.sdk.interstitial.inmobi.InMobiServiceFactory");
		// The "interstitial" inner map is created first, so later puts for that type can go
		// anywhere after it.
		providerRegistry.put("billing", new HashMap<String, String>());
		((Map) providerRegistry.get("billing")).put("fortumo", "com.solsalor.sdk.billing.fortumo.FortumoBillingServiceFactory");
		((Map) providerRegistry.get("interstitial")).put("chartboost", "com.solsalor.sdk.interstitial.chartboost.ChartboostServiceFactory");
		((Map) providerRegistry.get("interstitial")).put("vungle", "com.solsalor.sdk.interstitial.vungle.VungleServiceFactory");
	}	
	
	private ServiceProvider instantiate(String factoryClass) throws ServiceLoaderException {
		ServiceProvider provider = null;
		try {
			// Load by name; the factory class needs a public no-argument constructor.
			Class clazz = Class.forName(factoryClass);
			ServiceFactory factory = (ServiceFactory) clazz.newInstance();
			provider = factory.createProvider();
		} catch (Exception e) {
			// Any failure to load, construct, cast or create ends up here, and the cause is not
			// kept.
			throw new ServiceLoaderException("Could not create service via factory: '" + factoryClass + "'");
		}
		return provider;
	}
	
	public ServiceProvider createService(String service, String provider) throws ServiceLoaderException {
		Map providers = (Map) providerRegistry.get(service);
		if (providers == null) {
			throw new ServiceLoaderException("No providers found for type: '" + service + "'");
		}
		// An unknown provider for a known type fails here rather than returning null.
		String factoryClass = (String) providers.get(provider);
		if (factoryClass == null) {
			throw new ServiceLoaderException("No factory class name found for provider: '" + provider + "'");
		}
		return instantiate(factoryClass);
	}

	public Map getProviders() {
		Map providers = new HashMap();
		Iterator entries = providerRegistry.entrySet().iterator();
		while (entries.hasNext()) {
			Entry next = (Entry) entries.next();
			// The values are the live key sets of the registry, not copies.
			providers.put(next.getKey(), ((Map)next.getValue()).keySet());
		}
		return providers;
	}

	
	public Set getProviderNames(String type) {
		Map providers = (Map) providerRegistry.get(type);
		if (providers == null) {
			// An unknown type gives an empty set here, while loadAll throws for it.
			return Collections.emptySet();
		}
		// Returns the live key set of the registry, not a copy.
		return providers.keySet();
	}

	public Set loadAll(String type) throws ServiceLoaderException {
		Map providers = (Map) providerRegistry.get(type);
		if (providers == null) {
			throw new ServiceLoaderException("No providers found for type: '" + type + "'");
		}
		Set serviceProviders = new HashSet();
		Iterator classNames = providers.values().iterator();
		while (classNames.hasNext()) {
			String className = (String) classNames.next();
			// A single failing factory aborts the whole load; providers that are equal by equals
			// collapse in the set.
			serviceProviders.add(instantiate(className));
		}
		return serviceProviders;
	}
}
