/*
 * Counts down a stored repeat counter on each run and picks the next result code from it. While
 * the decremented count stays above zero, it commits the store, sets a flag and chooses between
 * two codes by a stored boolean. Once the count reaches zero, it queues a server request whose
 * result code depends on the remaining credits and returns a fixed code.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.SdkException;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;

public class RepeatCounterStep extends CounterStepBase {

	@Override
	public Version getMinVersion() {
		return Version.V3_4_23;
	}

	@Override
	public Integer execute() {
		// Reads the counter, falling back to IntSetting.DEFAULT, and subtracts one. A stored 3
		// becomes 2 and takes the first branch; a stored 1 becomes 0 and takes the second.
		int count = store.get(ResultCodes.RESULT_983072, IntSetting.DEFAULT).getValue()
				- 1;
		store.set(new IntSetting(ResultCodes.RESULT_983072, count));
		if (count > 0) {
			try {
				store.commit();
			} catch (ResultException ignore) {
				// ignored
			}
			store.set(new BooleanSetting(ResultCodes.RESULT_983074, true));
			boolean isInteractiveHtml = store.get(ResultCodes.RESULT_983076, BooleanSetting.DEFAULT).getValue();
			return isInteractiveHtml ? ResultCodes.RESULT_983043 : ResultCodes.RESULT_983045;

		} else {
			try {
				Integer onExhaustionResultCode;
				long remainingCredits = store.get(ResultCodes.RESULT_983075,
						LongSetting.DEFAULT).getValue();
				if (remainingCredits > 0) {
					onExhaustionResultCode = ResultCodes.RESULT_983078;
				} else {
					onExhaustionResultCode = ResultCodes.RESULT_983077;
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

				component.getSettings().enqueue(failedRequest);
			} catch (SdkException e) {
				// Ignore
			}
			return ResultCodes.RESULT_983047;
		}
	}

	public Integer getDefaultValue() {
		return ResultCodes.RESULT_983046;
	}
}
