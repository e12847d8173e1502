package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

/**
 * The skin and keyed resources of one module.
 */
public interface ModuleResources {

	String getId();
	
	Skin getSkin();
	
	Object getResource(String key);
}
