package com.solsalor.shared.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Container element whose children are kept in insertion order, keyed by element id.
 */
public abstract class Layout extends UIElement {

    protected LinkedHashMap children;

    protected Layout() {
    }

    protected Layout(final Integer elementId, final Layout$LayoutParameters layoutParameters, final LinkedHashMap children) {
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
            // Each child is preceded by its type code, which selects the class before its fields
            // are read.
            final UIElement child = UIElementFactory.getInstance().create(elementType);
            child.readFields(in);
            // Children with the same id replace earlier ones, so fewer entries than the count may
            // result.
            this.children.put(child.getId(), child);
        }
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        final Collection values = this.children.values();
        // writeByte keeps only the low 8 bits of size(). For example, 300 is written as 44.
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
}
