package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderBinder;
import com.solsalor.client.sunshine.module.DefaultClientModuleService;
import com.solsalor.client.sunshine.module.ModuleService;
import com.solsalor.platform.PlatformServer;
import com.solsalor.sdk.billing.spi.impl.BillingProviderFactory;
import com.solsalor.shared.ClassRegistry;
import com.solsalor.shared.ObjectDispatcher;
import com.solsalor.shared.ResultCodes;

import java.io.File;

/**
 * The app's billing component: the settings store, the session with the platform, the start-up's
 * event channel, module registry and flow engine, the screen controller and the service loader.
 * BillingComponentLocator creates the one instance.
 */
public class DefaultBillingComponent implements BillingComponent {

	private Context context;
	private Activity activity;
	private final ConfigReader configReader;
	private final DeviceProperties deviceProperties;
	private final SessionClient sessionClient;
	/**
	 * The same EventDispatcher is handed to the flow engine below, so both share it.
	 */
	private final IdentityProvider identity = new EventDispatcher();
	private final FlowEngine flowEngine;
	private final ModuleService coreModule = new DefaultClientModuleService();
	private final PurchaseFlow screens = new InterstitialController();
	private final ServiceLoader serviceLoader = new DefaultServiceLoader();
	private final ProviderLoader storeRegistry = new ProviderLoader();
	private final BillingSession billingSession;
	private final BillingProviderFactory billingFactory;
	private BillingService billingService;

	public DefaultBillingComponent(Context context) {
		this.context = context;
		// Settings and purchases live in separate files in the app's files directory.
		configReader = new ConfigReader(new File(context.getFilesDir(), "settings"));
		deviceProperties = new DeviceInfo(context, null);
		// getClassRegistry always returns the one shared.flow.ClassRegistry instance, so every
		// part here shares a registry.
		sessionClient = new SessionClient(new PlatformServer(), getClassRegistry(), this);
		flowEngine = new FlowEngine(this, sessionClient, identity);

		ClassRegistry registry = getClassRegistry();
		registry.addHandler(new ObjectDispatcher(registry));
		registry.addHandler(new ServiceDispatcher(this));
		registry.addHandler(new ServiceLoaderBinder(serviceLoader));
		// Each id matches the getId of its message class, as RESULT_983106 does for ConfigMessage
		// and RESULT_983053 for BuyItemRequest; each handler is a new instance.
		register(ResultCodes.RESULT_983104, OpenUrlRequest.class, new OpenUrlHandler());
		register(ResultCodes.RESULT_983105, LogClearRequest.class, new LogClearHandler());
		register(ResultCodes.RESULT_983106, ConfigMessage.class, new SettingsHandler());
		register(ResultCodes.RESULT_983107, TaskRequest.class, new TaskHandler());
		register(ResultCodes.RESULT_983108, AnswerEvent.class, new StartupFlow());
		register(ResultCodes.RESULT_983109, CounterRecord.class, new RepeatCounterStep());
		register(ResultCodes.RESULT_983053, BuyItemRequest.class, new PurchaseHandler());
		register(ResultCodes.RESULT_983054, PurchaseMessage.class, new PurchaseMessageHandler());
		register(ResultCodes.RESULT_983115, ConsumeRequest.class, new ConsumeRequestHandler());
		register(ResultCodes.RESULT_983116, RestorePurchasesRequest.class, new PurchaseRestoreHandler());

		// The session and its binder come after the message handlers; BillingBinder hands them to
		// each billing layer published afterwards.
		PurchaseCache purchaseCache = new PurchaseCache(new File(context.getFilesDir(), "purchases"));
		billingSession = new BillingSession(this, purchaseCache);
		FortumoCredentials.setCredentials(billingSession);
		registry.addHandler(new BillingBinder(this, billingSession));
		// The chain is not built here; getBillingService builds it on its first call.
		billingFactory = new BillingProviderFactory(registry, serviceLoader, storeRegistry, purchaseCache, sessionClient);
	}

	/**
	 * Registers the platform's message class under its id with the handler that the session
	 * client hands the message to.
	 */
	private void register(Integer id, Class messageClass, BaseResultProvider handler) {
		// Set before registering, so the handler already has its component when a message reaches
		// it.
		handler.component = this;
		getClassRegistry().registerClass(id, messageClass, handler);
	}

	/**
	 * Synchronized with getActivity, so other threads see the last attached activity.
	 */
	@Override
	public synchronized void attachActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void attachContext(Context context) {
		// Replaces the constructor's context; the settings and purchase files already made keep
		// their paths.
		this.context = context;
	}

	@Override
	public synchronized Activity getActivity() {
		return activity;
	}

	@Override
	public synchronized Context getContext() {
		return context;
	}

	@Override
	public ConfigReader getConfigReader() {
		return configReader;
	}

	@Override
	public DeviceProperties getDeviceProperties() {
		return deviceProperties;
	}

	/**
	 * The session client serves as the settings registry, the network client and the event bus
	 * alike.
	 */
	@Override
	public BillingRegistry getSettings() {
		return sessionClient;
	}

	@Override
	public ClassRegistry getClassRegistry() {
		return com.solsalor.shared.flow.ClassRegistry.getInstance();
	}

	@Override
	public PurchaseFlow getScreenLauncher() {
		return screens;
	}

	@Override
	public NetworkClient getNetworkClient() {
		return sessionClient;
	}

	@Override
	public IdentityProvider getIdentity() {
		return identity;
	}

	@Override
	public MessageDispatcher getSessionManager() {
		return flowEngine;
	}

	@Override
	public ModuleService getCoreModule() {
		return coreModule;
	}

	@Override
	public Updater getUpdater() {
		// A new Updater on each call; it reads the context field when asked, so a later
		// attachContext is used.
		return new Updater() {
			@Override
			public int getVersionCode() {
				try {
					return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					// A package that cannot be found reports version code 0.
					return 0;
				}
			}
		};
	}

	@Override
	public ServiceLoader getServiceLoader() {
		return serviceLoader;
	}

	@Override
	public EventBus getEventBus() {
		return sessionClient;
	}

	@Override
	public ProviderLoader getStoreRegistry() {
		return storeRegistry;
	}

	@Override
	public String getStoreName() {
		// Takes the first billing provider name; with none, next throws NoSuchElementException.
		return (String) serviceLoader.getProviderNames("billing").iterator().next();
	}

	/**
	 * The chain is built once, after this component is in place, with each layer bound to this
	 * component and the billing session as it is published.
	 */
	@Override
	public synchronized BillingService getBillingService() {
		// Synchronized, so concurrent first calls build only one chain.
		if (billingService == null) {
			billingService = billingFactory.createProvider();
		}
		return billingService;
	}

	// Nothing in the app calls the getters below; they have no collaborator here.

	@Override
	public CatalogService getCatalog() {
		return null;
	}

	@Override
	public StringStore getPurchaseTracker() {
		return null;
	}

	@Override
	public AnalyticsClient getAnalytics() {
		return null;
	}

	@Override
	public LocalStorage getStorage() {
		return null;
	}

	@Override
	public ComponentRegistry getRegistry() {
		return null;
	}
}
