/*
 * Builds the Fortumo billing service by chaining a payment processor, which gets the located
 * billing component and the Fortumo credentials, into a purchase flow and a FortumoBillingHandler.
 * The handler is then wrapped in SubscriptionSafeBillingService and FlexionManagedItemsBilling.
 */
package com.solsalor.sdk.billing.fortumo;

import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.client.spi.ServiceProvider;
import com.solsalor.sdk.billing.spi.impl.FlexionManagedItemsBilling;
import com.solsalor.sdk.billing.spi.impl.SubscriptionSafeBillingService;
import com.obnorio.howsexyareyou.BillingService;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.obnorio.howsexyareyou.FortumoCredentials;

public class FortumoBillingServiceFactory implements ServiceFactory {

    @Override
    public ServiceProvider createProvider() {
        // Returns the fully wrapped service, so each call builds a new chain.
        return createBillingService();
    }

    public BillingService createBillingService() {
        FortumoBillingHandler billingProvider = new FortumoBillingHandler(
                new FortumoPurchaseFlow(
                    new FortumoPaymentProcessor(
                    	BillingComponentLocator.getComponent(),
                        FortumoCredentials.getCredentials())));
        return new FlexionManagedItemsBilling(new SubscriptionSafeBillingService(billingProvider));
    }
    
}
