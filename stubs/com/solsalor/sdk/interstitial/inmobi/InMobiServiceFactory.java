// Stand-in for the InMobi interstitial SDK's factory, which DefaultServiceLoader names under
// "interstitial"/"inmobi": it gives the placeholder ad network (PlaceholderAdProvider).
package com.solsalor.sdk.interstitial.inmobi;

import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.client.spi.ServiceProvider;
import com.solsalor.sdk.interstitial.PlaceholderAdProvider;

public class InMobiServiceFactory implements ServiceFactory {

	@Override
	public ServiceProvider createProvider() {
		return new PlaceholderAdProvider("inmobi");
	}
}
