package com.obnorio.howsexyareyou;

/**
 * Takes the wrapper's events on the legacy path, each with the arguments its sender gives.
 */
public interface WrapperService {

	/**
	 * The count and types of args depend on the action's sender.
	 */
	void dispatch(ExitAction action, Object... args);
}
