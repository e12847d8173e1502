package com.obnorio.howsexyareyou;

import com.solsalor.shared.b0bd7417c4f4fa9985e35c77e3e4c;
import com.solsalor.shared.c47051fa945d2b917818f5c2e5119;
import com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8;

/**
 * Decrements a stored counter on each run and picks the next result from whether attempts remain.
 */
public class RepeatCounterStep extends CounterStepBase {

	@Override
	public ffafe6a4541b4a3ef50d41d00bda8 getMinVersion() {
		return ffafe6a4541b4a3ef50d41d00bda8.b;
	}

	@Override
	public Integer execute() {
		// The stored count drops by one per call, so a stored 1 becomes 0 and takes the exhaustion
		// branch.
		int count = store.read(c47051fa945d2b917818f5c2e5119.fw, IntSetting.DESCRIPTOR).getValue()
				- 1;
		store.save(new IntSetting(c47051fa945d2b917818f5c2e5119.fw, count));
		// Only a count still above zero commits and continues; zero or below reports exhaustion.
		if (count > 0) {
			try {
				// A failed commit is ignored and the flow continues with the saved values.
				store.commit();
			} catch (ResultException ignore) {
				// ignored
			}
			store.save(new BooleanSetting(c47051fa945d2b917818f5c2e5119.gn, true));
			boolean isInteractiveHtml = store.read(c47051fa945d2b917818f5c2e5119.gx, BooleanSetting.DESCRIPTOR).getValue();
			return isInteractiveHtml ? c47051fa945d2b917818f5c2e5119.aD : c47051fa945d2b917818f5c2e5119.aH;

		} else {
			try {
				Integer onExhaustionResultCode;
				long remainingCredits = store.read(c47051fa945d2b917818f5c2e5119.gW,
						LongKeys.DESCRIPTOR).getValue();
				// The reported result code depends only on whether remaining credits are positive.
				if (remainingCredits > 0) {
					onExhaustionResultCode = c47051fa945d2b917818f5c2e5119.U;
				} else {
					onExhaustionResultCode = c47051fa945d2b917818f5c2e5119.t;
				}
				ServerRequest failedRequest = RequestBuilder.create().
						withVersion().
						withPlatform().
						withLocale().
						withDevice().
						withSession().
						withUser().
						withRegion().
						withFlags().
						withResult(onExhaustionResultCode).
						withOptions().build();

				server.send(failedRequest);
			} catch (b0bd7417c4f4fa9985e35c77e3e4c e) {
				// Ignore
			}
			// Returned whether or not the request was sent.
			return c47051fa945d2b917818f5c2e5119.ay;
		}
	}

	public Integer getDefaultValue() {
		return c47051fa945d2b917818f5c2e5119.aL;
	}
}
