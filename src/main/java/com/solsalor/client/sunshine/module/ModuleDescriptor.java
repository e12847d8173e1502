package com.solsalor.client.sunshine.module;

import com.obnorio.howsexyareyou.Flow2;

/**
 * Groups a module's id, flow and resources.
 */
public interface ModuleDescriptor {

	public String getId();
	public Flow2 getFlow();
	public ModuleResources getResources();
	
}
