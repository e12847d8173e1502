package com.obnorio.howsexyareyou;

/**
 * Takes the results of a text message sent with SmsSender.sendSmsWithCallback: that it was sent,
 * and unless it skips the delivery report, that it was delivered.
 */
public interface ResultProvider {

	boolean skipsDeliveryReport();

	/**
	 * The SMS manager's result code (Activity.RESULT_OK or an SmsManager.RESULT_ERROR_ code).
	 */
	void onResult(boolean delivered, int resultCode);
}
