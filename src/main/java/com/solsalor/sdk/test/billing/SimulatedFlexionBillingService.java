/*
 * Implements the billing service interface for tests by checking that each argument is non-null,
 * wrapping the caller's callback with SimulatedBillingCallbackProxy and handing the call to a
 * simulated server. The server is chosen once in the constructor from the test data, either remote
 * or local, and kept in a final field, so every later call goes to the same backend. Validation
 * happens before any wrapping, logging or delegation, so a null argument fails with
 * IllegalArgumentException and the server is never reached.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.content.Context;

import com.solsalor.sdk.billing.BillingException;
import com.solsalor.sdk.billing.FlexionBillingService;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.OnQueryBillingSupportedCallback;
import com.solsalor.sdk.billing.OnQueryGetPurchasesFinishedCallback;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;

import java.util.List;

/**
 * A simulated in-app billing service for testing billing-related features.
 * It validates the arguments, wraps the callbacks in a proxy and delegates
 * every call of the {@link FlexionBillingService} interface to a local or
 * remote simulated server, depending on the test data configuration.
 */
public class SimulatedFlexionBillingService implements FlexionBillingService {
	/**
	 * Backend picked in the constructor; every interface call, including dispose, is forwarded to
	 * it.
	 */
	private final IFlexionBillingServer flexionServer;

	/**
	 * Creates an instance of the simulated service.
	 *
	 * @param context  The current Android context. If you are referencing the service 
	 * from within an activity, typically you set this parameter to 
	 * <a href="http://developer.android.com/reference/android/app/Activity.html">Activity</a>.
	 */
	public SimulatedFlexionBillingService(Context context) {
	    FSdkTestLog.info("Starting Flexion Billing Service...");
        // Checked after the start message is logged, so a null context still logs the start line
        // before the IllegalArgumentException.
        assertNotNull(context, "context");
	    
        // The test data is read here only to choose the backend; the chosen server is given the
        // context, not this instance.
        BillingTestData testData = BillingTestData.newInstance(context);

		if (testData.useRemoteTestDataService()) {
			flexionServer = new SimulatedFlexionServerRemote(context);
		} else {
			flexionServer = new SimulatedFlexionServerLocal(context);
		}

	    FSdkTestLog.info("Flexion Billing Service started");
	}

	/**
	 * Shared guard for every public method; the message names the argument, e.g. argName "itemIds"
	 * gives "Argument 'itemIds' can not be null".
	 */
	private static void assertNotNull(Object obj, String argName) {
		if (obj == null) {
			throw new IllegalArgumentException("Argument '" + argName + "' can not be null");
		}
	}

	@Override
	public void consumePurchase(String purchaseToken, OnConsumeFinishedCallback consumeListener) {
		assertNotNull(purchaseToken, "purchaseToken");
		assertNotNull(consumeListener, "consumeListener");
		
		// The proxy replaces the parameter, so both the log line and the server see the wrapped
		// callback rather than the caller's own object.
		consumeListener = SimulatedBillingCallbackProxy.wrapProxy(consumeListener, OnConsumeFinishedCallback.class);
		
		FSdkTestLog.info("calling consumePurchase(" + purchaseToken  + ", " + consumeListener + ")");
		flexionServer.consumePurchase(purchaseToken, consumeListener);
	}

	@Override
	public void dispose() {
		// Teardown is delegated first; the closing message is logged only if the server's dispose
		// returns normally.
		flexionServer.dispose();
		FSdkTestLog.info("Closing Flexion Billing Service!");
	}

	@Override
	public void getItemDetails(ItemType itemType, List<String> itemIds, OnQueryItemDetailsFinishedCallback itemDetailsFinishedCallback) 
			throws BillingException {
		assertNotNull(itemType, "itemType");
		// An empty list passes this check; only null is rejected.
		assertNotNull(itemIds, "itemIds");
		assertNotNull(itemDetailsFinishedCallback, "itemDetailsFinishedCallback");

		itemDetailsFinishedCallback = SimulatedBillingCallbackProxy.wrapProxy(itemDetailsFinishedCallback, OnQueryItemDetailsFinishedCallback.class);
		
		FSdkTestLog.info("calling getItemDetails(" + itemType  + ", " + itemIds + ", " + itemDetailsFinishedCallback + ")");
		flexionServer.getItemDetails(itemType, itemIds, itemDetailsFinishedCallback);		
	}

	@Override
	public void getPurchases(ItemType itemType, List<String> itemIds, OnQueryGetPurchasesFinishedCallback purchaseFinishedCallback) 
			throws BillingException {

		assertNotNull(itemType, "itemType");
		assertNotNull(itemIds, "itemIds");
		assertNotNull(purchaseFinishedCallback, "purchaseFinishedCallback");

		purchaseFinishedCallback = SimulatedBillingCallbackProxy.wrapProxy(purchaseFinishedCallback, OnQueryGetPurchasesFinishedCallback.class);

		FSdkTestLog.info("calling getPurchases(" + itemType  + ", " + itemIds + ", " + purchaseFinishedCallback + ")");
		flexionServer.getPurchases(itemType, itemIds, purchaseFinishedCallback);
	}

	@Override
	public void isBillingSupported(ItemType itemType, OnQueryBillingSupportedCallback billingSupportListener) 
			throws BillingException {
		assertNotNull(itemType, "itemType");
		assertNotNull(billingSupportListener, "billingSupportListener");

		billingSupportListener = SimulatedBillingCallbackProxy.wrapProxy(billingSupportListener, OnQueryBillingSupportedCallback.class);

		FSdkTestLog.info("calling isBillingSupported(" + itemType  + ", "+ billingSupportListener + ")");
		flexionServer.isBillingSupported(itemType, billingSupportListener);
	}

	@Override
	public void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType, String developerPayload, 
			OnPurchaseFinishedCallback callback) 
					throws BillingException {
		assertNotNull(activity, "activity");
		assertNotNull(itemId, "itemId");
		assertNotNull(itemType, "itemType");
		// The payload must be non-null here, and its error message reports it as 'payload' rather
		// than by the parameter name.
		assertNotNull(developerPayload, "payload");
		assertNotNull(callback, "callback");

		callback = SimulatedBillingCallbackProxy.wrapProxy(callback, OnPurchaseFinishedCallback.class);

		// Only the activity's class name is logged, not the activity itself.
		FSdkTestLog.info("calling launchPurchaseFlow("
		                      + Utils.className(activity)  + ", "
			                  + itemId  + ", "
		                      + itemType  + ", "
		                      + developerPayload + ", "
		                      + callback + ")");

		flexionServer.launchPurchaseFlow(activity, itemId, itemType, developerPayload, callback);
	}
}
