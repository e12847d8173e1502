package com.obnorio.howsexyareyou;

/**
 * A screen of the start-up, as ResultProvider.onScreenEvent receives it.
 */
public class ScreenEvent {
	/**
	 * Public and mutable; receivers read the field directly.
	 */
	public boolean isFirst;
}
