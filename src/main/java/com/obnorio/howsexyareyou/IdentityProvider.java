package com.obnorio.howsexyareyou;

/**
 * The event channel of the start-up modules: states and screens dispatch events on it, and the
 * listener set on it (the flow engine) moves the module's flow on each event.
 */
public interface IdentityProvider {

	void start();

	void setListener(DispatchListener dispatchListener);

	/**
	 * args reach the listener's onDispatch, and through it the next flow state.
	 */
	void dispatch(Identifiable identifiable, Object... args);

	void clearListener();
}
