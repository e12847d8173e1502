package com.obnorio.howsexyareyou;

/**
 * The wrapper's log; its pages' errors go to it.
 */
public interface WrapperLogger extends ErrorReporter {
}
