package com.obnorio.howsexyareyou;

/**
 * Sends text messages (WrapperContext.getSmsSender).
 */
public interface SmsSenderApi {

	void sendSms(String destinationAddress, String smsText);

	/**
	 * Like sendSms, but the outcome of the send goes to onResultResponse.
	 */
	void sendSmsWithCallback(String destinationAddress, String smsText, ResultProvider onResultResponse);
}
