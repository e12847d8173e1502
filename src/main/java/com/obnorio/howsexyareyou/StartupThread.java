package com.obnorio.howsexyareyou;

import android.os.Handler;
import android.os.Looper;

/**
 * The dispatcher's event thread: it gives the dispatcher a handler on its own looper, then
 * releases the dispatcher's ready latch and loops.
 */
class StartupThread extends Thread {
	final EventDispatcher dispatcher;

	StartupThread(EventDispatcher dispatcher) {
		super("EventDispatcher");
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is set before the latch is released, so a thread woken by the latch finds it
		// set.
		dispatcher.handler = new Handler(Looper.myLooper());
		dispatcher.readyLatch.countDown();
		Looper.loop();
	}
}
