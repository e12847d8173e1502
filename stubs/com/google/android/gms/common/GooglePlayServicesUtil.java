// Stand-in for Google Play services' GooglePlayServicesUtil (no registry here serves Play
// services): the services are missing on this device.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SERVICE_MISSING;
	}
}
