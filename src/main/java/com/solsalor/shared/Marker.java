package com.solsalor.shared;

/**
 * Capability is to mark some objects.
 */
public interface Marker {

}
