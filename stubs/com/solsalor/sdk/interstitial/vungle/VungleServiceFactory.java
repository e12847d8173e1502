// Stand-in for the Vungle interstitial SDK's factory, which DefaultServiceLoader names under
// "interstitial"/"vungle": it gives the placeholder ad network (PlaceholderAdProvider).
package com.solsalor.sdk.interstitial.vungle;

import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.client.spi.ServiceProvider;
import com.solsalor.sdk.interstitial.PlaceholderAdProvider;

public class VungleServiceFactory implements ServiceFactory {

	@Override
	public ServiceProvider createProvider() {
		return new PlaceholderAdProvider("vungle");
	}
}
