package com.solsalor.shared.ui;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base layout parameters: key, width and height. Width and height may hold the MATCH_PARENT or
 * WRAP_CONTENT sentinels.
 */
public class Layout$LayoutParameters implements IdentifiableTranscodable {
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /**
     * This is boxed, so writeFields throws if it is still null, as after the no-argument
     * constructor.
     */
    protected Integer key;
    public int width;
    public int height;

    public Layout$LayoutParameters() {
    }

    public Layout$LayoutParameters(final int key, final int width, final int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    @Override
    public Integer getId() {
        return this.key;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        // The field order must match writeFields exactly.
        this.key = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        out.writeInt(this.key);
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    /**
     * Type 0 selects this base class in the layout parameters factory. Subclasses return 1 and 2.
     */
    public Integer getType() {
        return 0;
    }
}
