/*
 * Chooses the billing service wiring from how many billing providers the service loader reports,
 * then wraps that choice in a LazyInitBillingProvider so the registry is initialised with the
 * matching store config before the first billing call. Exactly one provider gives a
 * LazyBillingService with a default config. Zero or several providers give a MultiProviderMediator
 * with a SetMessage config.
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.shared.ClassRegistry;
import com.obnorio.howsexyareyou.BillingRegistry;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.DefaultStoreConfig;
import com.obnorio.howsexyareyou.ProviderLoader;
import com.obnorio.howsexyareyou.PurchaseCache;
import com.obnorio.howsexyareyou.SetMessage;
import com.obnorio.howsexyareyou.StoreConfig;

/**
 *
 * Factory Billing Provider Service.
 *
 */

public class BillingProviderFactory {

    /**
     * Queried for the "billing" provider names on every createProvider call, so each call can take
     * a different path if registrations change.
     */
    private final ServiceLoader serviceLoader;
    private final ClassRegistry classRegistry;
    private final ProviderLoader providerLoader;
    private final PurchaseCache purchaseCache;
    private final BillingRegistry billingRegistry;

    public BillingProviderFactory(ClassRegistry classRegistry,
    		ServiceLoader serviceLoader,
                                          ProviderLoader providerLoader,
                                          PurchaseCache purchaseCache,
                                          BillingRegistry billingRegistry) {
        this.classRegistry = classRegistry;
        this.serviceLoader = serviceLoader;
        this.providerLoader = providerLoader;
        this.purchaseCache = purchaseCache;
        this.billingRegistry = billingRegistry;
    }

    public BillingService createProvider() {
        BillingService billingService;
        StoreConfig storeConfig;

        // a single registered billing provider needs no mediation between stores
        if (serviceLoader.getProviderNames("billing").size() == 1) {
            billingService = new LazyBillingService(classRegistry, serviceLoader, providerLoader, billingRegistry);
            storeConfig = new DefaultStoreConfig();
        } else {
            // The multi-provider path uses purchaseCache and a SetMessage config instead of
            // billingRegistry and DefaultStoreConfig.
            billingService = new MultiProviderMediator(classRegistry, serviceLoader, providerLoader, purchaseCache);
            storeConfig = new SetMessage();
        }

        // billingRegistry is passed here on both paths, so the multi-provider path also
        // initialises the registry lazily, using its own config.
        return new LazyInitBillingProvider(billingService, billingRegistry, storeConfig);
    }
}
