/*
 * Defers initialising the billing registry with its store config until the first billing call,
 * then forwards that call and every later one to the wrapped service. Each public method runs
 * ensureInitialised first. A failed initialisation therefore surfaces as a billing failure from
 * whichever call triggered it. Because the flag stays false after a failure, the next call tries
 * initialisation again.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.SdkException;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingRegistry;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.StoreConfig;

import java.util.List;
import java.util.Map;

/**
 * {@link BillingService} implementation which ensures {@link BillingRegistry#initialise(StoreConfig)}
 * is called before any billing call is delegated.
 */
public class LazyInitBillingProvider extends DelegatingBillingMediator {

    /**
     * Volatile, so a successful initialisation on one thread is seen by calls on other threads;
     * the flag only ever moves from false to true.
     */
    private volatile boolean initialised = false;
    private final BillingRegistry billingRegistry;
    private final StoreConfig storeConfig;

    public LazyInitBillingProvider(BillingService decorated,
                                   BillingRegistry billingRegistry,
                                   StoreConfig storeConfig) {
        super(decorated);
        this.billingRegistry = billingRegistry;
        this.storeConfig = storeConfig;
    }

    /**
     * Any exception from initialise is logged and turned into a mapped BillingFailureException, so
     * callers see only the billing exception type.
     */
    private void initialiseBilling(ErrorMapper errorMapper) throws BillingFailureException {
        try {
            billingRegistry.initialise(storeConfig);
            // Set only after initialise returns normally, so an initialise that throws leaves the
            // flag false and the next call retries.
            initialised = true;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "failed to do initialise billing", e);

            // Every failure, whatever its type, is mapped from the same server error code, so
            // callers cannot tell failure kinds apart; the cause appears only in the log.
            throw errorMapper.mapError(new SdkException(SdkException.ERROR_CODE_SERVER));
        }
    }


    /**
     * Initialises the billing if it hasn't been initialised already
     *
     * @throws BillingFailureException if billing could not be initialised
     */
    private void ensureInitialised() throws BillingFailureException {
        if (!initialised) {
            initialiseBilling(new ErrorMapper());

            // A second check of the flag after the attempt: the call proceeds only if
            // initialisation is recorded, and otherwise fails with BILLING_UNAVAILABLE.
            if (!initialised) {
                BillingErrorInfo billingErrorInfo = new BillingErrorInfo(BillingError.ResponseType.BILLING_UNAVAILABLE);

                throw new BillingFailureException(billingErrorInfo);
            }
        }
    }

    @Override
    public Intent createPurchaseIntent(String sku, ItemType itemType, String payload, Map extraParams, BillingCallback callback) throws BillingFailureException {
        // Initialisation happens before delegation, so the wrapped service never receives a call
        // while the registry is uninitialised.
        ensureInitialised();

        return decorated.createPurchaseIntent(sku, itemType, payload, extraParams, callback);
    }

    @Override
    public Map getPurchaseDetails(ItemType itemType, List skus) throws BillingFailureException {
        ensureInitialised();

        return decorated.getPurchaseDetails(itemType, skus);
    }

    @Override
    public void consume(String token) throws BillingFailureException {
        ensureInitialised();

        decorated.consume(token);
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingFailureException {
        ensureInitialised();

        return decorated.isSupported(itemType);
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List skus) throws BillingFailureException {
        ensureInitialised();

        return decorated.getSkuDetails(itemType, skus);
    }
}
