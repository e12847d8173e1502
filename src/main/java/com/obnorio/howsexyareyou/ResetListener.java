/*
 * A callback contract with a single reset method, plus a shared DEFAULT instance of
 * DefaultResetListener.
 */
package com.obnorio.howsexyareyou;

public interface ResetListener {
    public static final ResetListener DEFAULT = new DefaultResetListener();

    void reset();
}
