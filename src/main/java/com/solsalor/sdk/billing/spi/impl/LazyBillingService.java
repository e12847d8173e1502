/*
 * Picks a billing provider at construction and puts off registering store configuration until the
 * first store operation. The constructor takes the first provider name the service loader lists,
 * loads that provider and creates its service. It then wraps the service in CheckedBillingProvider
 * and publishes the wrapper. Purchase, query, consume and support calls first run
 * ensureInitialised, which registers either a SetMessage or a DefaultStoreConfig with the
 * registry. isReady, isBillingAvailable, disconnect and getId pass straight through without it.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.shared.ClassRegistry;
import com.solsalor.shared.SdkException;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingErrorInfo;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingRegistry;
import com.obnorio.howsexyareyou.BillingService;
import com.obnorio.howsexyareyou.DefaultStoreConfig;
import com.obnorio.howsexyareyou.ProviderLoader;
import com.obnorio.howsexyareyou.SetMessage;
import com.obnorio.howsexyareyou.StoreType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LazyBillingService implements BillingService
{
    private static final String SDK_KEY = "billing";

    private final BillingService delegate;
    private final BillingRegistry registry;
    /**
     * Volatile so that a true value written by one thread is seen by the others. Two threads may
     * still both run initialise before either one sets the flag.
     */
    private volatile boolean initialised = false;

    public LazyBillingService(final ClassRegistry publicClasses, final ServiceLoader serviceLoader, final ProviderLoader providerLoader, final BillingRegistry registry)
    {
        this.registry = registry;

        // Resolved before the try block, so having no provider surfaces as IllegalStateException,
        // not BillingException.
        final String sdkName = resolveSdkName(serviceLoader);
        try
        {
            providerLoader.load(sdkName);
            BillingService delegate = (BillingService) serviceLoader.createService(SDK_KEY, sdkName);
            // All calls and the published class use the CheckedBillingProvider wrapper, not the
            // raw service.
            this.delegate = new CheckedBillingProvider(delegate);
            publicClasses.publish(this.delegate);
        }
        catch (ServiceLoaderException e)
        {
            // A load failure is logged with its cause and rethrown as a BillingException that
            // names the provider, so construction fails.
            Log.e(getClass().getSimpleName(), "Couldn't load service provider '" + sdkName + "':" + e.getMessage(), e);
            throw new BillingException("Couldn't load service provider '" + sdkName + "'");
        }
    }

    private String resolveSdkName(ServiceLoader serviceLoader) {

        // Iteration order depends on the set the loader returns, so with several providers the one
        // chosen may not be stable.
        Set<String> serverNames = serviceLoader.getProviderNames(SDK_KEY);
        if (serverNames.isEmpty()) {
            throw new IllegalStateException("No SDK found!");
        }

        // Use first service name.
        return serverNames.iterator().next();
    }

    private void initialise(final ErrorMapper errorMapper) throws BillingFailureException
    {
        try
        {
            // Only a delegate with this one id registers a SetMessage whose sdk set holds just
            // that id. Every other delegate registers a DefaultStoreConfig.
            if ("fortumo".equals(delegate.getId()))
            {
                SetMessage setMessage = new SetMessage();
                Set<String> names = new HashSet<String>();
                names.add("fortumo");
                setMessage.sdkSet = names;
                registry.register(setMessage);
            }
            else
            {
                registry.register(new DefaultStoreConfig());
            }

            // Set only after registration succeeds, so a failed attempt is retried on the next
            // call.
            initialised = true;
        }
        catch (Exception e)
        {
            Log.e(getClass().getSimpleName(), "failed to do initialise billing", e);
            // Any exception from getId or registration becomes a server-error SdkException, which
            // the mapper turns into the BillingFailureException that is thrown.
            throw errorMapper.mapError(new SdkException(SdkException.ERROR_CODE_SERVER));
        }
    }

    private void ensureInitialised() throws BillingFailureException
    {
        if (initialised)
        {
            return;
        }

        initialise(new ErrorMapper());

        if (!initialised)
        {
            BillingErrorInfo errorInfo = new BillingErrorInfo(BillingError.ResponseType.BILLING_UNAVAILABLE);
            throw new BillingFailureException(errorInfo);
        }
    }

    @Override
    public Intent createPurchaseIntent(String itemId, ItemType itemType, String developerPayload, Map extraParams, BillingCallback callback) throws BillingFailureException
    {
        ensureInitialised();

        return delegate.createPurchaseIntent(itemId, itemType, developerPayload, extraParams, callback);
    }

    @Override
    public Map getPurchaseDetails(ItemType itemType, List itemIds) throws BillingFailureException
    {
        ensureInitialised();

        return delegate.getPurchaseDetails(itemType, itemIds);
    }

    @Override
    public void consume(String purchaseToken) throws BillingFailureException
    {
        ensureInitialised();

        delegate.consume(purchaseToken);
    }

    @Override
    public boolean isReady()
    {
        // Readiness is asked of the delegate without initialising, so it can be checked before any
        // registration.
        return delegate.isReady();
    }

    @Override
    public boolean isSupported(ItemType itemType) throws BillingFailureException
    {
        ensureInitialised();

        return delegate.isSupported(itemType);
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public Map getSkuDetails(ItemType itemType, List ids) throws BillingFailureException
    {
        ensureInitialised();

        return delegate.getSkuDetails(itemType, ids);
    }

    @Override
    public boolean isBillingAvailable()
    {
       return delegate.isBillingAvailable();
    }

    @Override
    public void disconnect()
    {
        delegate.disconnect();
    }

    @Override
    public StoreType getSession()
    {
        // Reports no store type of its own and does not ask the delegate.
        return StoreType.UNDEFINED;
    }
}
