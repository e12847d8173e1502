/*
 * Wraps billing callbacks so that every method on them is delivered on a newly started thread
 * instead of the caller's thread. wrapProxy picks one proxy class by the Class object passed in.
 * Each proxy extends CallbackProxy, which holds the wrapped callback and handles onError. Each
 * overridden method spawns a thread that logs the call and then forwards the same arguments.
 * Because every event gets its own thread, the code that fires a callback never waits for the
 * wrapped handler, and two events sent in a row have no ordering guarantee between them.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingCallback;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

import java.util.Map;

/**
 * Purpose of these proxy implementations is to deliver each callback on a new thread.
 */
class SimulatedBillingCallbackProxy {

    /**
     * Implements the raw interface so that wrapProxy can hold any proxy in one variable; each
     * subclass adds the interface that matches PROXY_CALLBACK.
     */
    private static abstract class CallbackProxy<PROXY_CALLBACK extends FlexionBillingCallback> implements FlexionBillingCallback {

        protected final PROXY_CALLBACK proxied;

        CallbackProxy(PROXY_CALLBACK proxied) {
            this.proxied = proxied;
        }

        /**
         * Log lines are prefixed with toString, which names the wrapped callback's class, so a
         * forwarded purchase success reads as that handler's class followed by onSuccess(...).
         */
        protected void log(String msg) {
            FSdkTestLog.debug(this.toString() + ": " + msg);
        }

        @Override
        public void onError(final BillingError error) {
            // The thread is started and never joined, so onError returns before the wrapped
            // handler runs.
            new Thread() {
                public void run() {
                    log("onError(" + error + ")");
                    proxied.onError(error);
                }
            }.start();
        }

        @Override
        public String toString() {
            return Utils.className(proxied);
        }
    }

    private static class OnQueryItemDetailsFinishedCallbackProxy extends CallbackProxy<OnQueryItemDetailsFinishedCallback> implements
            OnQueryItemDetailsFinishedCallback {
        OnQueryItemDetailsFinishedCallbackProxy(OnQueryItemDetailsFinishedCallback proxied) {
            super(proxied);
        }

        @Override
        public void onSuccess(final ItemType itemType, final Map<String, Item> itemDetails) {
            new Thread() {
                public void run() {
                    log("onSuccess(" + itemType + ", " + itemDetails + ")");
                    proxied.onSuccess(itemType, itemDetails);
                }
            }.start();
        }
    }

    private static class IsBillingSupportedCallbackProxy extends CallbackProxy<OnQueryBillingSupportedCallback> implements OnQueryBillingSupportedCallback {
        IsBillingSupportedCallbackProxy(OnQueryBillingSupportedCallback proxied) {
            super(proxied);
        }

        @Override
        public void onSuccess(final ItemType itemType) {
            new Thread() {
                public void run() {
                    log("onSuccess(" + itemType + ")");
                    proxied.onSuccess(itemType);
                }
            }.start();
        }
    }

    private static class OnQueryGetPurchasesFinishedCallbackProxy extends CallbackProxy<OnQueryGetPurchasesFinishedCallback> implements
            OnQueryGetPurchasesFinishedCallback {

        OnQueryGetPurchasesFinishedCallbackProxy(OnQueryGetPurchasesFinishedCallback proxied) {
            super(proxied);
        }

        @Override
        public void onSuccess(final ItemType itemType, final Map<String, Purchase> purchases) {
            new Thread() {
                public void run() {
                    log("onSuccess(" + itemType + ", " + purchases + ")");
                    proxied.onSuccess(itemType, purchases);
                }
            }.start();
        }
    }

    /**
     * Covers all three purchase outcomes, each on its own thread; if onPending is fired and then
     * onSuccess, the wrapped handler may receive them in either order.
     */
    private static class OnPurchaseFinishedCallbackProxy extends CallbackProxy<OnPurchaseFinishedCallback> implements
            OnPurchaseFinishedCallback {

        OnPurchaseFinishedCallbackProxy(OnPurchaseFinishedCallback proxied) {
            super(proxied);
        }

        @Override
        public void onPending(final Purchase purchase) {
            new Thread() {
                public void run() {
                    log("onPending(" + purchase + ")");
                    proxied.onPending(purchase);
                }
            }.start();
        }

        @Override
        public void onSuccess(final Purchase purchase) {
            new Thread() {
                public void run() {
                    log("onSuccess(" + purchase + ")");
                    proxied.onSuccess(purchase);
                }
            }.start();
        }

        @Override
        public void onUserCanceled() {
            new Thread() {
                public void run() {
                    log("onUserCanceled()");
                    proxied.onUserCanceled();
                }
            }.start();
        }
    }

    private static class OnConsumeFinishedCallbackProxy extends CallbackProxy<OnConsumeFinishedCallback> implements
            OnConsumeFinishedCallback {

        OnConsumeFinishedCallbackProxy(OnConsumeFinishedCallback proxied) {
            super(proxied);
        }

        @Override
        public void onSuccess() {
            new Thread() {
                public void run() {
                    log("onSuccess()");
                    proxied.onSuccess();
                }
            }.start();
        }
    }

    /**
     * The callback is wrapped as the type the caller asks for, so a callback that implements
     * several interfaces gets the proxy of that call; unsupported types throw
     * IllegalArgumentException.
     */
    public static <CALLBACK extends FlexionBillingCallback> CALLBACK wrapProxy(CALLBACK proxied, Class<CALLBACK> type) {
        // Declared raw because the branches create proxies of different generic types.
        CallbackProxy proxy;

        // The comparison is by identity, so type must be exactly one of the five interface
        // classes; a subtype's Class object falls through to the exception even when proxied
        // implements a supported interface. For example, wrapProxy(cb,
        // OnPurchaseFinishedCallback.class) returns an OnPurchaseFinishedCallbackProxy whose
        // onSuccess(p) starts a thread that logs and then calls cb.onSuccess(p).
        if (type == OnConsumeFinishedCallback.class) {
            proxy = new OnConsumeFinishedCallbackProxy((OnConsumeFinishedCallback) proxied);
        } else if (type == OnPurchaseFinishedCallback.class) {
            proxy = new OnPurchaseFinishedCallbackProxy((OnPurchaseFinishedCallback) proxied);
        } else if (type == OnQueryGetPurchasesFinishedCallback.class) {
            proxy = new OnQueryGetPurchasesFinishedCallbackProxy((OnQueryGetPurchasesFinishedCallback) proxied);
        } else if (type == OnQueryBillingSupportedCallback.class) {
            proxy = new IsBillingSupportedCallbackProxy((OnQueryBillingSupportedCallback) proxied);
        } else if (type == OnQueryItemDetailsFinishedCallback.class) {
            proxy = new OnQueryItemDetailsFinishedCallbackProxy((OnQueryItemDetailsFinishedCallback) proxied);
        } else {
            throw new IllegalArgumentException("Callback type \"" + proxied + "\" is not recognised!");
        }

        // Unchecked cast; it holds because the chosen proxy class implements the interface that
        // type named.
        return (CALLBACK) proxy;
    }

}
