package com.obnorio.howsexyareyou;

import java.util.Map;

/**
 * Receives the service providers (type -> set of provider keys) from ServiceLoaderBinder.
 */
public interface ServiceLoaderAware {

	/**
	 * A raw map: each key is a service type and each value a set of provider keys.
	 */
	void onServicesLoaded(Map providers);
}
