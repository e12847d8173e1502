package com.solsalor.client.sunshine.module;

import com.obnorio.howsexyareyou.ModuleFlow;
import com.obnorio.howsexyareyou.Screen;
import com.obnorio.howsexyareyou.ScreenDescriptor;

import java.util.Queue;
import java.util.Set;

/**
 * Looks up modules by id: screens, flows, init parameters and the startup order.
 */
public interface ModuleService {

	public Screen getScreen(ScreenDescriptor descriptor);
	
	public ModuleFlow getFlow(String moduleId);
	
	public Set getModuleIds();
	
	/**
	 * The order in which modules are started at startup.
	 */
	public Queue getStartupQueue();
	
	public ModuleInitParamsProvider getInitParamsProvider(String moduleId);
}
