package com.solsalor.client.sunshine.module;

import com.solsalor.sdk.clientupdate.ClientUpdateInitParamsProvider;
import com.solsalor.sdk.clientupdate.flow.UpdateFlow;
import com.solsalor.sdk.clientupdate.ui.DownloadStartedScreen;
import com.solsalor.sdk.clientupdate.ui.MandatoryUpdateScreen;
import com.solsalor.sdk.clientupdate.ui.OptionalUpdateScreen;
import com.solsalor.sdk.languageselect.LanguageSelectInitParamsProvider;
import com.solsalor.sdk.languageselect.flow.LanguageSelectFlow;
import com.solsalor.sdk.languageselect.ui.SelectorScreen;
import com.solsalor.wrapper3.flow.PremiumWrapperFlow;
import com.obnorio.howsexyareyou.ModuleFlow;
import com.obnorio.howsexyareyou.Screen;
import com.obnorio.howsexyareyou.ScreenDescriptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * A fixed module registry; modules in the startup queue run first, lazy ones only when asked for.
 */
public class DefaultClientModuleService implements ModuleService {

	/**
	 * Order matters: client-update is started before premium-wrapper.
	 */
	private final Queue startupQueue = new LinkedList();
	/**
	 * Lazy modules are not queued at startup but still count as module ids.
	 */
	private final Set lazyModuleIds = new HashSet();
	private final Map initParamsProviders = new HashMap();
	private final Map flows = new HashMap();
	private final Map screens = new HashMap();
	
	public DefaultClientModuleService() {
		startupQueue.add("client-update");
		startupQueue.add("premium-wrapper");
		
		lazyModuleIds.add("language-select");
		
		//language-select
		initParamsProviders.put("language-select", new LanguageSelectInitParamsProvider());
		flows.put("language-select", new LanguageSelectFlow());
		// The inner screen map must exist before screens are put into it.
		screens.put("language-select", new HashMap());
		((Map) screens.get("language-select")).put("selector", new SelectorScreen());
		//client-update
		initParamsProviders.put("client-update", new ClientUpdateInitParamsProvider());
		flows.put("client-update", new UpdateFlow());
		screens.put("client-update", new HashMap());
		((Map) screens.get("client-update")).put("mandatoryUpdate", new MandatoryUpdateScreen());
		((Map) screens.get("client-update")).put("downloadStarted", new DownloadStartedScreen());
		((Map) screens.get("client-update")).put("optionalUpdate", new OptionalUpdateScreen());
		
		//premium-wrapper
		flows.put("premium-wrapper", new PremiumWrapperFlow());
	}

	/**
	 * Throws IllegalArgumentException if either the module or the screen id is unknown, and never
	 * returns null.
	 */
	public Screen getScreen(ScreenDescriptor descriptor) {
		String moduleId = descriptor.getModuleName();
		if (!screens.containsKey(moduleId)) {
			throw new IllegalArgumentException("Screens are not defined for module with id '" + moduleId + "'!");	
		}
		String screenId = descriptor.getScreenName();
		if (!((Map)screens.get(moduleId)).containsKey(screenId)) {
			throw new IllegalArgumentException("Screen with id '" + screenId + "' does not exist!");	
		}
		return (Screen) ((Map)screens.get(moduleId)).get(screenId);
	}

	/**
	 * Throws for a module with no registered flow, and never returns null.
	 */
	public ModuleFlow getFlow(String moduleId) {
		if (!flows.containsKey(moduleId)) {
			throw new IllegalArgumentException("Flow is not defined for module with id '" + moduleId + "'!");
		}
		return (ModuleFlow) flows.get(moduleId);
	}

	/**
	 * Builds a new set, so duplicate ids between the two groups appear once and callers cannot
	 * change the registry through it.
	 */
	public Set getModuleIds() {
		Set ids = new HashSet(startupQueue);
		ids.addAll(lazyModuleIds);
		return ids;
	}
	
	/**
	 * Returns null for a module without a provider, such as premium-wrapper.
	 */
	public ModuleInitParamsProvider getInitParamsProvider(String moduleId) {
		return (ModuleInitParamsProvider) initParamsProviders.get(moduleId);
	}

	/**
	 * Returns the live queue, so polling it changes this service's startup order.
	 */
	public Queue getStartupQueue() {
		return startupQueue;
	}
}
