package com.solsalor.client.spi;

import java.util.Map;
import java.util.Set;

/**
 * Loads and makes available the registered service providers, grouped by service type.
 */
public interface ServiceLoader {

    /**
     * Load a single service type.
     * @param type The service type to load.
     * @param provider The provider key.
     * @return The loaded service.
     * @throws ServiceLoaderException If there was a problem loading this provider.
     */
    public ServiceProvider createService(String type, String provider) throws ServiceLoaderException;

    /**
     * @return A map (type -> set of provider keys) of all providers.
     */
    public Map getProviders();


    /**
     * @param type The service type.
     * @return All registered provider keys.
     */
    public Set getProviderNames(String type);

    /**
     * Load all providers for this service type.
     * @param type The service type to load.
     * @return A set of loaded service instances.
     * @throws ServiceLoaderException if this type was not registered or a provider could not be created.
     */
    public Set loadAll(String type) throws ServiceLoaderException;

}
