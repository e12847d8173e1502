package com.obnorio.howsexyareyou;

import com.solsalor.client.sunshine.module.DefaultModuleResources;
import com.solsalor.shared.IdentifiableTranscodable;
import com.solsalor.shared.sunshine.ui.DefaultSkin;

import java.util.Iterator;
import java.util.Map;

/**
 * The start-up's worker thread. It sends the modules' init params to the platform, gives each
 * module the resources and the skin the platform answers for it, keeps the platform's settings
 * (numbers and texts) that the store does not hold yet, then lets the session's flow engine follow
 * the module events and runs the start-up queue.
 */
class StartupWorker extends Thread {

	private final ActivityDelegator delegator;

	StartupWorker(ActivityDelegator delegator) {
		super("StartupWorker");
		this.delegator = delegator;
	}

	@Override
	public void run() {
		BillingComponent runtime = delegator.runtime;
		NetworkClient client = runtime.getNetworkClient();
		MessageDispatcher session = runtime.getSessionManager();

		// This blocks on the platform. The answer maps each module id to its init resources, and
		// each module's skin takes one more request.
		Map resources = (Map) client.send("activityState",
				delegator.collectState(runtime.getCoreModule().getModuleIds()));
		for (Iterator i = resources.entrySet().iterator(); i.hasNext();) {
			Map.Entry module = (Map.Entry) i.next();
			String id = (String) module.getKey();
			session.post(id, new MessageEvent(new DefaultModuleResources(id,
					new DefaultSkin((Map) client.send("skin", id)), (Map) module.getValue())));
		}

		Map settings = (Map) client.send("settings", null);
		ConfigReader configReader = runtime.getConfigReader();
		for (Iterator i = settings.entrySet().iterator(); i.hasNext();) {
			Map.Entry setting = (Map.Entry) i.next();
			Integer id = (Integer) setting.getKey();
			Object value = setting.getValue();
			// Only ids the store holds nothing for are filled, so a setting the store already has
			// keeps its value.
			if (configReader.get(id, (IdentifiableTranscodable) null) == null) {
				// Any value that is not a String is taken as an Integer, and another type fails
				// the cast.
				configReader.set(value instanceof String ? new TextSetting(id, (String) value)
						: new IntSetting(id, ((Integer) value).intValue()));
			}
		}

		// The listener is in place before flush runs the queued start-up work.
		runtime.getIdentity().setListener((DispatchListener) session);
		session.flush();
	}
}
