package com.obnorio.howsexyareyou;

/**
 * Facts about the device the app runs on.
 */
public interface DeviceProperties {

	String getDevice();

	String getModel();

	String getProduct();

	String getBrand();

	String getOsVersion();

	/**
	 * This is an int, unlike the other facts. They are strings, apart from the network type.
	 */
	int getSdkVersion();

	String getLanguage();

	String getSerial();

	NetworkType getNetworkType();

	String getDeviceId();
}
