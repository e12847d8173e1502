/*
 * Maps orientations to the int codes 1 and 2 and back, and gives the other orientation.
 */
package com.solsalor.shared.ui;

public enum Orientation {
    PORTRAIT(1), LANDSCAPE(2);

    private final int code;

    private Orientation(final int code) {
        this.code = code;
    }

    /**
     * Searches the constants in order. A code other than 1 or 2 throws IllegalArgumentException
     * with the code as its message.
     */
    public static Orientation fromCode(final int code) {
        for (final Orientation orientation : getAll()) {
            if (orientation.getCode() == code) {
                return orientation;
            }
        }
        throw new IllegalArgumentException(String.valueOf(code));
    }

    public static Orientation fromName(final String name) {
        return valueOf(Orientation.class, name);
    }

    public static Orientation[] getAll() {
        return values().clone();
    }

    public int getCode() {
        return this.code;
    }

    /**
     * The default branch makes PORTRAIT return LANDSCAPE.
     */
    public Orientation getOpposite() {
        switch (this) {
            case LANDSCAPE:
                return PORTRAIT;
            default:
                return LANDSCAPE;
        }
    }
}
