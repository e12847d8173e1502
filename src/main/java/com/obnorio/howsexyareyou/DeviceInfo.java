/*
 * Takes a snapshot of device and build details once, at construction, and serves them through
 * DeviceProperties. Only the network type is read live from the ConnectivityManager, on each call.
 */
package com.obnorio.howsexyareyou;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.solsalor.util.StringUtil;

import java.util.Locale;

public final class DeviceInfo implements DeviceProperties{
	
	private final String device;
	private final String model;
	private final String product;
	private final String brand;
	private final String osVersion;
	private final int sdkVersion;
	private final String language;
	private final String serial;
	private final Context context;
	/**
	 * Holds the given uuid, or the build serial when StringUtil reports the uuid as blank.
	 */
	private final String deviceId;
	
	public DeviceInfo(Context context, String uuid) {
		this.context = context;
		device = android.os.Build.DEVICE;
		model = android.os.Build.MODEL;
		product = android.os.Build.PRODUCT;
		brand = android.os.Build.BRAND;
		// Joins the JVM os.version property with the release name, for example "3.4.0 (4.1.2)".
		osVersion = System.getProperty("os.version") + " (" + android.os.Build.VERSION.RELEASE + ")"; 
		// Parses the older string SDK field; a non-numeric value would throw NumberFormatException
		// here.
		sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		final Locale currentLocale = context.getResources().getConfiguration().locale;
		// Language code of the locale at construction time; a later locale change is not picked
		// up.
		language = currentLocale.getLanguage();
		serial = android.os.Build.SERIAL;
		deviceId = StringUtil.isBlank(uuid) ? serial : uuid;
	}

	@Override
	public String getDevice() {
		return device;
	}

	@Override
	public String getModel() {
		return model;
	}

	@Override
	public String getProduct() {
		return product;
	}

	@Override
	public String getBrand() {
		return brand;
	}

	@Override
	public String getOsVersion() {
		return osVersion;
	}

	@Override
	public int getSdkVersion() {
		return sdkVersion;
	}

	@Override
	public String getLanguage() {
		return language;
	}
	
	@Override
	public String getSerial() {
		return serial;
	}
	
	@Override
	public NetworkType getNetworkType() {
		// requires the ACCESS_NETWORK_STATE permission
		final NetworkType networkType;
		final ConnectivityManager connManager = (ConnectivityManager) context.
			getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// WiFi is checked first, so a device connected to both WiFi and mobile reports WIFI.
		if (wifi != null && wifi.getState() == State.CONNECTED) {
			networkType = NetworkType.WIFI;
		} else {
		    final NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);	    
		    if (mobile != null && mobile.getState() == State.CONNECTED) {
		    	networkType = NetworkType.MOBILE;
		    } else {
		    	// Any other case, including a connecting network or no network info at all, yields
		    	// OTHER.
		    	networkType = NetworkType.OTHER;
		    }
		}
		return networkType;
	}

	@Override
	public synchronized String getDeviceId() {
		return deviceId;
	}
}
