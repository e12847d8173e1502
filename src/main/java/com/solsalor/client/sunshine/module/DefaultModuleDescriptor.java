package com.solsalor.client.sunshine.module;

import com.obnorio.howsexyareyou.ModuleFlow;

/**
 * Holds its values as given, with no null checks.
 */
public class DefaultModuleDescriptor implements ModuleDescriptor {

	private final String id;
	private final ModuleResources resources;
	private final ModuleFlow flow;
	
	/**
	 * The arguments are stored without checks or copies, and their order differs from the field
	 * order.
	 */
	public DefaultModuleDescriptor(String id, ModuleFlow flow, ModuleResources resources) {
		this.id = id;
		this.flow = flow;
		this.resources = resources;
	}

	public String getId() {
		return id;
	}

	public ModuleFlow getFlow() {
		return flow;
	}

	public ModuleResources getResources() {
		return resources;
	}
	
	

}
