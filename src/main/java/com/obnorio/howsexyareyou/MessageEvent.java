package com.obnorio.howsexyareyou;

import com.solsalor.client.sunshine.module.ModuleResources;

/**
 * What the platform sends for one module of the session: the module's resources.
 */
public class MessageEvent {

	/**
	 * The same resources object passed to the constructor is kept; no copy is made.
	 */
	private final ModuleResources resources;

	public MessageEvent(ModuleResources resources) {
		this.resources = resources;
	}

	public ModuleResources getResources() {
		return resources;
	}
}
