/*
 * Base for UI elements that hold child elements keyed by element id, and for the layout parameters
 * each element carries. writeFields emits the parent fields, then a one-byte child count, then
 * each child's type int followed by its own fields. readFields rebuilds each child through
 * UIElementFactory from that type int, so the factory's codes must match each subclass's getType.
 * The LinkedHashMap keeps insertion order, so children are read back in the order they were
 * written.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;

public abstract class Layout extends UIElement {

    /**
     * Maps child id to UIElement. A child read with an id already present replaces the earlier one
     * but keeps the first insertion position.
     */
    protected LinkedHashMap children;

    protected Layout() {
    }

    protected Layout(final Integer elementId, final LayoutParameters layoutParameters, final LinkedHashMap children) {
        super(elementId, layoutParameters);
        this.children = children;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        super.readFields(in);
        // The count is an unsigned byte. More than 255 children would not survive a write and read
        // round trip.
        final int childrenCount = in.readUnsignedByte();
        this.children = new LinkedHashMap(childrenCount);
        for (int i = 0; i < childrenCount; i++) {
            final int elementType = in.readInt();
            // The child is created empty and then fills itself, so its readFields must consume
            // exactly what its writeFields produced.
            final UIElement child = UIElementFactory.getInstance().create(elementType);
            child.readFields(in);
            this.children.put(child.getId(), child);
        }
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        final Collection values = this.children.values();
        // writeByte keeps only the low 8 bits. For example, a size of 257 is written as 1, and the
        // reader then reads just one child.
        out.writeByte(this.children.size());
        for (UIElement uiElement : (Collection<UIElement>)values) {
            out.writeInt(uiElement.getType());
            uiElement.writeFields(out);
        }
    }

    public LinkedHashMap getChildren() {
        return this.children;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" + this.elementId + "=" + this.children + "}";
    }

    /**
     * Width and height hold a size or the markers MATCH_PARENT (-1) or WRAP_CONTENT (-2).
     * Subclasses append their own fields after key, width and height, and return a distinct
     * getType that LayoutParametersFactory uses (base is 0).
     */
    public static class LayoutParameters implements IdentifiableTranscodable {
        public static final int MATCH_PARENT = -1;
        public static final int WRAP_CONTENT = -2;

        protected Integer key;
        public int width;
        public int height;

        public LayoutParameters() {
        }

        public LayoutParameters(final int key, final int width, final int height) {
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

        public Integer getType() {
            return 0;
        }
    }
}
