/*
 * Lists the target platforms, with lookup by name and a copy of the values.
 */
package com.solsalor.shared;

/**
 * Enum describing the target platform.
 */
public enum TargetPlatform {

    ANDROID,
    FLEXION_SDK;

    /**
     * Lookup is case-sensitive; an unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static TargetPlatform fromName(final String name) {
        return Enum.valueOf(TargetPlatform.class, name);
    }

    public static TargetPlatform[] copyValues() {
        return TargetPlatform.values().clone();
    }

}
