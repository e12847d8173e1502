package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import com.solsalor.wrapper3.FlagMasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class)
public class SmsSenderTest {

	private final List<String> results = new ArrayList<String>();

	@Test
	public void theWrappersSmsSenderSendsThroughTheSmsManagerAndItsResultsReachTheCallback() throws Exception {
		AppHost.newProcess();
		Activity wrapper = AppHost.launch();
		SmsSenderApi sender = FlagMasks.getContext().getSmsSender();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		sender.sendSms("5550100", "no callback");
		ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
		assertEquals("5550100", sent.getDestinationAddress());
		assertEquals("no callback", sent.getText());
		assertNull(sent.getSentIntent());

		sender.sendSmsWithCallback("5550101", "with callback", callback(false));
		sent = sms.getLastSentTextMessageParams();
		sent.getSentIntent().send(wrapper, Activity.RESULT_OK, null);
		sent.getDeliveryIntent().send(wrapper, Activity.RESULT_OK, null);
		AppHost.settle();
		assertEquals(List.of("sent " + Activity.RESULT_OK, "delivered " + Activity.RESULT_OK), results);

		sender.sendSmsWithCallback("5550102", "no delivery report", callback(true));
		assertNull(sms.getLastSentTextMessageParams().getDeliveryIntent());
	}

	private ResultProvider callback(final boolean skipsDeliveryReport) {
		return new ResultProvider() {
			@Override
			public boolean skipsDeliveryReport() {
				return skipsDeliveryReport;
			}

			@Override
			public void onResult(boolean delivered, int resultCode) {
				results.add((delivered ? "delivered " : "sent ") + resultCode);
			}

			@Override
			public void onScreenEvent(ScreenEvent screen, ScreenEvent event) {
			}

			@Override
			public boolean isActive() {
				return true;
			}

			@Override
			public int getPriority() {
				return 0;
			}
		};
	}
}
