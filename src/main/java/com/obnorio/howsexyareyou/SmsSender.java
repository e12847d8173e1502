package com.obnorio.howsexyareyou;

import android.app.PendingIntent;
import android.telephony.SmsManager;

public class SmsSender implements SmsSenderApi {

    @Override
    public void sendSms(String destinationAddress, String smsText) {
        sendSmsWithCallback(destinationAddress, smsText, null);
    }

    @Override
    public void sendSmsWithCallback(String destinationAddress, String smsText, ResultProvider onResultResponse) {
        // Check if we have any data to send
        if (destinationAddress == null || smsText == null) {
            return;
        }

        // Check if we should listen for response from SmsManager for delivery
        PendingIntent sendIntent = null;
        PendingIntent deliveryIntent = null;
        // Without a callback, no sent or delivery intents are made, so the result is not reported.
        if (onResultResponse != null) {
            // Contains if the SMS was sent (handles all SMSes)
            sendIntent = PendingIntentFactory.createSentIntent();

            // Contains if the SMS is delivered (handles requested SMSes)
            if (!onResultResponse.skipsDeliveryReport()) {
                deliveryIntent = PendingIntentFactory.createDeliveredIntent();
            }

            // The callback is stored in the factory, so a later send replaces an earlier callback
            // still waiting.
            PendingIntentFactory.setCallback(onResultResponse);
        }

        // Send data using Android's SmsManager
        SmsManager smsManager = SmsManager.getDefault();
        // Sends the text as a single message; it is not split here.
        smsManager.sendTextMessage(destinationAddress, null, smsText, sendIntent, deliveryIntent);
    }
}
