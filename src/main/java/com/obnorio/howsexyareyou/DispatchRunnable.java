package com.obnorio.howsexyareyou;

/**
 * Hands one event to the dispatcher's listener as it is when the runnable runs.
 */
class DispatchRunnable implements Runnable {
	final EventDispatcher dispatcher;
	final Identifiable event;
	final Object[] args;

	DispatchRunnable(EventDispatcher dispatcher, Identifiable event, Object[] args) {
		this.dispatcher = dispatcher;
		this.event = event;
		this.args = args;
	}

	@Override
	public void run() {
		// The listener is read when this runs, not when it was queued. A listener cleared in
		// between gets nothing.
		DispatchListener listener = dispatcher.listener;
		if (listener != null) {
			listener.onDispatch(event, args);
		}
	}
}
