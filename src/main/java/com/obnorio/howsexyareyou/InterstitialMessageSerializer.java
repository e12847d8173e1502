package com.obnorio.howsexyareyou;

import android.util.Log;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.RecordStore;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The handler of InterstitialMessage. No ad network is linked into the app, so an interstitial
 * message yields no result.
 */
public class InterstitialMessageSerializer implements RecordStore {

	@Override
	public List query(ItemRecord example) {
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
