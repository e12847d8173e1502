package com.obnorio.howsexyareyou;

/**
 * The wrapper's events on the legacy path: the wrapper activity's lifecycle, the actions of the
 * offer page and the end of the free trial.
 */
public enum ExitAction {
	/**
	 * LegacyWrapper acts on create, resume, trial, purchase, EXIT, CONFIG_CHANGED and KEY_PRESSED;
	 * it ignores the rest.
	 */
	CREATE_WRAPPER,
	START_WRAPPER,
	RESUME_WRAPPER,
	PAUSE_WRAPPER,
	STOP_WRAPPER,
	RESTART_WRAPPER,
	DESTROY_WRAPPER,
	RECREATE_WRAPPER,
	SAVE_WRAPPER_STATE,
	RESTORE_WRAPPER_STATE,
	CONFIG_CHANGED,
	KEY_PRESSED,
	EXIT,
	FREE_TRIAL_EXPIRY,
	START_FREE_TRIAL,
	START_PURCHASED_GAME
}
