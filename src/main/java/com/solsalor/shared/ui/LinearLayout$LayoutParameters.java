package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Adds a float weight to the base parameters. The weight is serialized last.
 */
public class LinearLayout$LayoutParameters extends Layout$LayoutParameters {

    public float weight;

    public LinearLayout$LayoutParameters() {
    }

    public LinearLayout$LayoutParameters(final int elementId, final int width, final int height, final float weight) {
        super(elementId, width, height);
        this.weight = weight;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        super.readFields(in);
        // This must follow super.readFields, because the weight comes after key, width and height.
        this.weight = in.readFloat();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        out.writeFloat(this.weight);
    }

    @Override
    public Integer getType() {
        // Type 1 tells the reader to recreate these parameters with their weight.
        return 1;
    }
}
