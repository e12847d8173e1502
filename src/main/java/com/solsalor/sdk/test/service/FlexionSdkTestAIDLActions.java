package com.solsalor.sdk.test.service;

/**
 * Intent actions of the Flexion test data app's services.
 */
public class FlexionSdkTestAIDLActions {

	public static final String REMOTE_TEST_BILLING_SERVICE = "com.solsalor.sdk.test.service.REMOTE_TEST_BILLING_SERVICE";
}
