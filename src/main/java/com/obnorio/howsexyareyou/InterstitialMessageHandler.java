package com.obnorio.howsexyareyou;

import android.util.Log;

import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.sdk.interstitial.InterstitialModuleImpl;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.RecordStore;
import com.solsalor.shared.SdkException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The handler of InterstitialMessage: the interstitial module's service shows an ad. It answers
 * the platform with nothing.
 */
public class InterstitialMessageHandler implements RecordStore {

	@Override
	public List query(ItemRecord example) throws SdkException {
		try {
			InterstitialModuleImpl.getCurrent().getService().show();
		} catch (ServiceLoaderException e) {
			reportError(e.getMessage());
		}
		return Collections.emptyList();
	}

	@Override
	public List query(Map fields, ItemRecord projection) {
		return Collections.emptyList();
	}

	@Override
	public void reportError(String message) {
		Log.w("InterstitialMessage", message);
	}
}
