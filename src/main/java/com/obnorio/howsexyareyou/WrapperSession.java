package com.obnorio.howsexyareyou;

/**
 * The wrapper's session with the platform (WrapperContext.getSession), begun and ended around
 * the start-up's work.
 */
public interface WrapperSession {

	void begin();

	void end();
}
