/*
 * Single callback interface that is handed an Activity through onActivityReady.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;

public interface ActivityListener {
	void onActivityReady(Activity activity);
}
