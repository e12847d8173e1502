package com.obnorio.howsexyareyou;

/**
 * Receives the events dispatched through an IdentityProvider, on its event thread.
 */
public interface DispatchListener {

	/**
	 * args are the extra values given to dispatch; the flow engine passes them on to the next
	 * state.
	 */
	void onDispatch(Identifiable event, Object[] args);
}
