package com.solsalor.shared;

/**
 * Capability is to return an Integer id.
 */
public interface Identifiable {

    /**
     * Boxed return, so callers must allow for null.
     */
    Integer getId();

}
