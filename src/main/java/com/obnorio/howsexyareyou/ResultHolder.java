package com.obnorio.howsexyareyou;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Carries the answer to a wrapper event back to the code that dispatched it.
 */
public class ResultHolder {

	private static final long TIMEOUT_MS = 1000;

	private final CountDownLatch latch = new CountDownLatch(1);
	/**
	 * Written before countDown and read after await, which makes the other thread's write visible
	 * here.
	 */
	private Object result;

	public void set(Object result) {
		this.result = result;
		latch.countDown();
	}

	/**
	 * Waits up to a second for the answer.
	 */
	public Object get() throws TimeoutException {
		try {
			// An answer set after the wait ends is not returned to this caller; an interrupt also
			// ends in TimeoutException.
			if (latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
				return result;
			}
		} catch (InterruptedException e) {
			// counts as no answer
		}
		throw new TimeoutException();
	}
}
