package com.obnorio.howsexyareyou;

import com.solsalor.client.spi.ServiceLoader;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.interstitial.InterstitialProvider;
import com.solsalor.shared.SdkException;
import com.solsalor.shared.sunshine.interstitial.InterstitialSettings;

/**
 * The interstitial module's service for its host component: it shows the ads of the first ad
 * network that the service loader names under "interstitial".
 */
public class InterstitialService {

	final BillingComponent host;
	/**
	 * Null until the first show; later calls reuse it.
	 */
	private InterstitialProvider provider;

	public InterstitialService(BillingComponent host) {
		this.host = host;
	}

	/**
	 * Shows an ad over the host's activity. The first call loads the ad network and publishes it
	 * through the registry, whose handlers give it the module and the advertising id, and
	 * registers the interstitial settings, read from the settings store, with the platform.
	 */
	public synchronized void show() throws ServiceLoaderException, SdkException {
		if (provider == null) {
			ServiceLoader loader = host.getServiceLoader();
			// Only the first provider name under "interstitial" is used; with no names at all,
			// next throws.
			provider = (InterstitialProvider) loader.createService("interstitial",
					(String) loader.getProviderNames("interstitial").iterator().next());
			// Published before the settings are enqueued, so the registry's handlers reach the
			// provider first.
			host.getClassRegistry().publish(provider);
			InterstitialSettings settings = new InterstitialSettings();
			settings.load(host.getConfigReader());
			host.getSettings().enqueue(settings);
		}
		// Every call shows an ad, the first one after the set-up above.
		provider.show(host.getActivity());
	}
}
