package com.obnorio.howsexyareyou;

/**
 * Lifecycle and back-key events of the host activity, as sent to the start-up flows.
 */
public enum LifecycleEvent implements Identifiable {
	ON_START("onStart"),
	ON_STOP("onStop"),
	ON_RESTART("onRestart"),
	ON_DESTROY("onDestroy"),
	ON_RECREATE("onRecreate"),
	CONFIG_CHANGED("configChanged"),
	ON_PAUSE("onPause"),
	ON_RESUME("onResume"),
	BACK("back");

	/**
	 * Flow transitions match this id through getEventId, so it must stay as written.
	 */
	private final String id;

	private LifecycleEvent(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
