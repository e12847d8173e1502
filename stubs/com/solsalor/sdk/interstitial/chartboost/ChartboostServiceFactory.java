// Stand-in for the Chartboost interstitial SDK's factory, which DefaultServiceLoader names under
// "interstitial"/"chartboost": it gives the placeholder ad network (PlaceholderAdProvider).
package com.solsalor.sdk.interstitial.chartboost;

import com.solsalor.client.spi.ServiceFactory;
import com.solsalor.client.spi.ServiceProvider;
import com.solsalor.sdk.interstitial.PlaceholderAdProvider;

public class ChartboostServiceFactory implements ServiceFactory {

	@Override
	public ServiceProvider createProvider() {
		return new PlaceholderAdProvider("chartboost");
	}
}
