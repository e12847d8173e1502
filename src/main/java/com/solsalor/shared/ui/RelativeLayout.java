/*
 * A layout with no fields beyond the base layout, written as element type 1. Its parameters add
 * one int rule, written as parameters type 2. The rule constants run from 9 to 13.
 */
package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Element type 1 here and LinearLayout's parameters type 1 do not clash, since UIElementFactory
 * and LayoutParametersFactory read them separately.
 */
public class RelativeLayout extends Layout {

    public RelativeLayout() {
    }

    public RelativeLayout(final Integer elementId, final Layout.LayoutParameters layoutParameters, final LinkedHashMap children) {
        super(elementId, layoutParameters, children);
    }

    @Override
    public Integer getType() {
        return 1;
    }

    @Override
    public String toString() {
        // Prints only the id, not the children.
        return this.getClass().getSimpleName() + "{" + this.elementId + "}";
    }

    public static class LayoutParameters extends Layout.LayoutParameters {

        public static final int ALIGN_PARENT_LEFT = 9;
        public static final int ALIGN_PARENT_TOP = 10;
        public static final int ALIGN_PARENT_RIGHT = 11;
        public static final int ALIGN_PARENT_BOTTOM = 12;
        public static final int CENTER_IN_PARENT = 13;

        /**
         * Holds a single rule; any int is accepted and written unchanged.
         */
        public int rule;

        public LayoutParameters() {
        }

        public LayoutParameters(final int elementId, final int width, final int height, final int rule) {
            super(elementId, width, height);
            this.rule = rule;
        }

        @Override
        public void readFields(final DataInputStream in) throws IOException {
            super.readFields(in);
            this.rule = in.readInt();
        }

        @Override
        public void writeFields(final DataOutputStream out) throws IOException {
            super.writeFields(out);
            out.writeInt(this.rule);
        }

        @Override
        public Integer getType() {
            return 2;
        }
    }
}
