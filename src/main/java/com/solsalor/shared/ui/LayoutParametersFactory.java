package com.solsalor.shared.ui;

/**
 * Recreates layout parameters from the type code written before them (see
 * Layout.LayoutParameters.getType).
 */
public final class LayoutParametersFactory {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    private static final LayoutParametersFactory INSTANCE = new LayoutParametersFactory();

    private LayoutParametersFactory() {
    }

    public static LayoutParametersFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @throws IllegalArgumentException for a code that names no parameters class.
     */
    public Layout.LayoutParameters create(final int type) {
        // Each code must match that class's getType, or the parameters read back as another class.
        switch (type) {
            case 0:
                return new Layout.LayoutParameters();
            case 1:
                return new LinearLayout.LayoutParameters();
            case 2:
                return new RelativeLayout.LayoutParameters();
            default:
                throw new IllegalArgumentException(String.valueOf(type));
        }
    }
}
