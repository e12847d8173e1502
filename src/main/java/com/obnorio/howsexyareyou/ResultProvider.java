package com.obnorio.howsexyareyou;

/**
 * Follows the start-up's screens, and takes the results of a text message sent with
 * SmsSender.sendSmsWithCallback: that it was sent, and unless it skips the delivery report, that it
 * was delivered.
 */
public interface ResultProvider {

	void onScreenEvent(ScreenEvent screen, ScreenEvent event);

	boolean isActive();

	int getPriority();

	/**
	 * When true, onResult gets only the sent result, and no delivered result follows.
	 */
	boolean skipsDeliveryReport();

	/**
	 * The SMS manager's result code (Activity.RESULT_OK or an SmsManager.RESULT_ERROR_ code).
	 */
	void onResult(boolean delivered, int resultCode);
}
