package com.solsalor.shared.ui;

/**
 * Recreates an element from the type code written before it (see UIElement.getType).
 */
public final class UIElementFactory {
    private static final UIElementFactory INSTANCE = new UIElementFactory();

    private UIElementFactory() {
    }

    public static UIElementFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @throws IllegalArgumentException for a code that names no element.
     */
    public UIElement create(final int type) {
        // Each code must match that element's getType; renumbering one makes stored layouts read
        // back as other elements.
        switch (type) {
            case 0:
                return new LinearLayout();
            case 1:
                return new RelativeLayout();
            case 2:
                return new ViewContainer();
            case 3:
                return new DiscoveryViewContainer();
            default:
                throw new IllegalArgumentException(String.valueOf(type));
        }
    }
}
