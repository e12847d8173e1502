package com.solsalor.client.sunshine.module;

import com.obnorio.howsexyareyou.ModuleFlow;

/**
 * Groups a module's id, flow and resources.
 */
public interface ModuleDescriptor {

	public String getId();
	public ModuleFlow getFlow();
	public ModuleResources getResources();
	
}
