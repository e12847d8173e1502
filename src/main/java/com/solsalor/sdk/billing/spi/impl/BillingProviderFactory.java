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

    private final ServiceLoader billingProvider;
    private final ClassRegistry activityProvider;
    private final ProviderLoader storeInfo;
    private final PurchaseCache billingPolicy;
    private final BillingRegistry billingContext;

    public BillingProviderFactory(ClassRegistry activityProvider,
    		ServiceLoader billingProvider,
                                          ProviderLoader storeInfo,
                                          PurchaseCache billingPolicy,
                                          BillingRegistry billingContext) {
        this.activityProvider = activityProvider;
        this.billingProvider = billingProvider;
        this.storeInfo = storeInfo;
        this.billingPolicy = billingPolicy;
        this.billingContext = billingContext;
    }

    /**
     * Each call builds a new provider chain, always wrapped in LazyInitBillingProvider so
     * initialisation happens before first use.
     */
    public BillingService createProvider() {
        BillingService billingProvider;
        StoreConfig verifier;

        // a single registered billing provider needs no mediation between stores
        if (this.billingProvider.getProviderNames("billing").size() == 1) {
            billingProvider = new LazyBillingService(activityProvider, this.billingProvider, storeInfo, billingContext);
            verifier = new DefaultStoreConfig();
        } else {
            // The multi-provider path uses billingPolicy and a SetMessage config instead of
            // billingContext and DefaultStoreConfig.
            billingProvider = new MultiProviderMediator(activityProvider, this.billingProvider, storeInfo, billingPolicy);
            verifier = new SetMessage();
        }

        return new LazyInitBillingProvider(billingProvider, billingContext, verifier);
    }
}
