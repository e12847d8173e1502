/*
 * A layout that adds an orientation after the base layout fields, HORIZONTAL 0 or VERTICAL 1, plus
 * a parameters subclass that adds a float weight. Element type 0 and parameters type 1 are the
 * codes the factories use to rebuild them from a stream.
 */
package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

public class LinearLayout extends Layout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Not checked against HORIZONTAL or VERTICAL; any int is stored and written.
     */
    private int orientation;

    public LinearLayout() {
    }

    public LinearLayout(final Integer elementId, final Layout.LayoutParameters layoutParameters, final LinkedHashMap children, final int orientation) {
        super(elementId, layoutParameters, children);
        this.orientation = orientation;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        // Orientation comes after the children because super writes them first, matching
        // writeFields.
        super.readFields(in);
        this.orientation = in.readInt();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.orientation);
    }

    @Override
    public Integer getType() {
        return 0;
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public String toString() {
        // Prints the orientation but not the children, unlike Layout.toString.
        return this.getClass().getSimpleName() + "{" + this.elementId + "/" + this.orientation + "}";
    }

    public static class LayoutParameters extends Layout.LayoutParameters {

        public float weight;

        public LayoutParameters() {
        }

        public LayoutParameters(final int elementId, final int width, final int height, final float weight) {
            super(elementId, width, height);
            this.weight = weight;
        }

        @Override
        public void readFields(final DataInputStream in) throws IOException {
            super.readFields(in);
            // The float weight follows the three ints of the base parameters, so these parameters
            // take 16 bytes after their type int.
            this.weight = in.readFloat();
        }

        @Override
        public void writeFields(final DataOutputStream out) throws IOException {
            super.writeFields(out);
            out.writeFloat(this.weight);
        }

        @Override
        public Integer getType() {
            return 1;
        }
    }
}
