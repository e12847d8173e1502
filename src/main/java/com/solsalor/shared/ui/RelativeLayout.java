package com.solsalor.shared.ui;

import java.util.LinkedHashMap;

/**
 * Layout with no extra fields. Children are placed by their parameter rules.
 */
public class RelativeLayout extends Layout {

    public RelativeLayout() {
    }

    public RelativeLayout(final Integer elementId, final Layout$LayoutParameters layoutParameters, final LinkedHashMap children) {
        super(elementId, layoutParameters, children);
    }

    @Override
    public Integer getType() {
        // Type code 1 for relative layouts, which is distinct from LinearLayout's 0.
        return 1;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" + this.elementId + "}";
    }
}
