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

	DeviceProperties getDeviceProperties();

	CatalogService getCatalog();

	StringStore getPurchaseTracker();

	BillingRegistry getSettings();

	com.solsalor.shared.ClassRegistry getClassRegistry();

	EventBus getEventBus();

	AnalyticsClient getAnalytics();

	com.solsalor.client.spi.ServiceLoader getServiceLoader();

	PurchaseFlow getScreenLauncher();

	NetworkClient getNetworkClient();

	LocalStorage getStorage();

	IdentityProvider getIdentity();

	MessageDispatcher getSessionManager();

	com.solsalor.client.sunshine.module.ModuleService getCoreModule();

	Updater getUpdater();

	ComponentRegistry getRegistry();

	/**
	 * The billing providers whose store is loaded.
	 */
	ProviderLoader getStoreRegistry();

	/**
	 * The name of the store the app's billing goes through.
	 */
	String getStoreName();

	/**
	 * The billing chain, built on first use.
	 */
	BillingService getBillingService();

}
