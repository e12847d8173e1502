package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.content.Context;

/**
 * Single access point for the billing subsystem's collaborators. Getter names do not always match
 * their return types; go by the type.
 */
public interface BillingComponent extends ComponentLifecycle {

	/**
	 * Attaching an activity and attaching a context are separate calls.
	 */
	void attachActivity(Activity activity);

	void attachContext(Context context);

	ConfigReader getConfigReader();

	StoreService getStoreService();

	CatalogService getCatalog();

	StringStore getPurchaseTracker();

	BillingRegistry getSettings();

	com.solsalor.shared.b7aa61344c43b46273b0a1cb8e7e getLogger();

	EventBus getEventBus();

	AnalyticsClient getAnalytics();

	com.solsalor.client.spi.a5d8d7ec9e6420b94a83856a2470d3f getTransport();

	PurchaseFlow getAccountSync();

	NetworkClient getNetworkClient();

	LocalStorage getStorage();

	IdentityProvider getIdentity();

	MessageDispatcher getSessionManager();

	com.solsalor.client.sunshine.module.b0bd7417c4f4fa9985e35c77e3e4c getCoreModule();

	Updater getUpdater();

	ComponentRegistry getRegistry();

}
