/*
 * Passes the module it was built with to each FacadeAware object it is handed, and ignores all
 * other objects.
 */
package com.solsalor.sdk.interstitial;

import com.solsalor.shared.ObjectHandler;

public class FacadeInjector implements ObjectHandler {

	private final InterstitialModule module;

	public FacadeInjector(InterstitialModule module) {
		this.module = module;
	}

	@Override
	public void handle(Object object) {
		if (object instanceof FacadeAware) {
			((FacadeAware)object).accept(module);
		}
	}

}
