/*
 * Holds the process-wide InterstitialModule singleton. The first getInstance call creates it and
 * registers its message class and handlers with the host's ClassRegistry. After that, getCurrent
 * returns it without needing a host, and it throws until getInstance has run. The service and the
 * facade are each created on first request and reused afterwards.
 */
package com.solsalor.sdk.interstitial;

import com.solsalor.shared.ClassRegistry;
import com.solsalor.shared.ResultCodes;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.InterstitialMessage;
import com.obnorio.howsexyareyou.InterstitialMessageHandler;
import com.obnorio.howsexyareyou.InterstitialService;

public class InterstitialModuleImpl implements InterstitialModule {

	private static InterstitialModule instance;

	private final BillingComponent host;

	private InterstitialService service;
	private GooglePlayServicesAdsFacade facade;

	private InterstitialModuleImpl(BillingComponent host) {
		this.host = host;
	}

	/**
	 * Only the first caller's host is kept; hosts passed in later calls are ignored. instance must
	 * be assigned before registerListeners runs, because that method reads it.
	 */
	public static synchronized InterstitialModule getInstance(BillingComponent host) {
		if (instance == null) {
			instance = new InterstitialModuleImpl(host);
			registerListeners(host.getClassRegistry());
		}
		return instance;
	}
	
	private static void registerListeners(ClassRegistry classRegistry){
		classRegistry.registerClass(ResultCodes.RESULT_458793,
				InterstitialMessage.class,
				new InterstitialMessageHandler());
		classRegistry.addHandler(new FacadeInjector(instance));
		// Calling getAdsFacade here creates the facade, bound to the host's context, at
		// registration time rather than on the first ID fetch.
		classRegistry.addHandler(new AdvertisingIdHandler(instance.getAdsFacade()));
	}

	public static synchronized InterstitialModule getCurrent() {
		if (instance == null) {
			throw new IllegalStateException("INTERSTITIAL context does not exist!");
		}
		return instance;
	}

	@Override
	public synchronized InterstitialService getService() {
		if (service == null) {
			service = new InterstitialService(host);
		}
		return service;
	}

	@Override
	public synchronized GooglePlayServicesAdsFacade getAdsFacade() {
		if (facade == null) {
			facade = new GooglePlayServicesAdsFacade(host.getContext());
		}
		return facade;
	}
}
