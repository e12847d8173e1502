package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Map;

/**
 * Wraps the given map of resources without copying it, so later changes to that map are visible.
 */
public class DefaultModuleResources implements ModuleResources {

	private final String id;
	private final Skin skin;
	private final Map resources;
	
	public DefaultModuleResources(String id, Skin skin, Map resources) {
		this.id = id;
		this.skin = skin;
		this.resources = resources;
	}
	
	/**
	 * Returns null for an unknown key; a null map throws here.
	 */
	public Object getResource(String key) {
		return resources.get(key);
	}

	public String getId() {
		return id;
	}

	public Skin getSkin() {
		return skin;
	}

}
