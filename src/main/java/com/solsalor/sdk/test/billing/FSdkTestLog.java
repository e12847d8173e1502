/*
 * Static wrappers around android.util.Log that write every message under one fixed tag, at debug,
 * info, warning or error level, some taking a throwable.
 */
package com.solsalor.sdk.test.billing;

import android.util.Log;

class FSdkTestLog {
	
	private static final String LOGGER_TAG = "FlexionBillingService_TEST_MODE";

	public static void debug(String msg) {
		Log.d(LOGGER_TAG, msg);
	}
	
	public static void error(String msg) {
		Log.e(LOGGER_TAG, msg);
	}

	public static void error(String msg, Throwable t) {
		Log.e(LOGGER_TAG, msg, t);
	}
	
	public static void info(String msg) {
		Log.i(LOGGER_TAG, msg);
	}
	
	public static void warn(String msg) {
		Log.w(LOGGER_TAG, msg);
	}
	
	public static void warn(String msg, Throwable t) {
		Log.w(LOGGER_TAG, msg, t);
	}
}
