package com.obnorio.howsexyareyou;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The billing providers, by name, whose store has been loaded and may take purchases.
 */
public class ProviderLoader {

	/**
	 * Each add and contains is synchronized; adding a name twice keeps one entry.
	 */
	private final Set<String> providers = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Only records the name as available; nothing else happens here.
	 */
	public void load(String name) {
		registerProvider(name);
	}

	public void registerProvider(String name) {
		providers.add(name);
	}

	public boolean isAvailable(String name) {
		return providers.contains(name);
	}
}
