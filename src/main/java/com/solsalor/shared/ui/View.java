/*
 * A serializable, cloneable view entry with an int id, text, order and visibility flag. Fields are
 * written as id, text in modified UTF-8, order and visible, and readFields reads them back in that
 * order.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

public class View implements IdentifiableTranscodable, Cloneable {
    private Integer viewId;
    private String text;
    private Integer order;
    private boolean visible;

    public View() {
    }

    /**
     * Views made this way start invisible.
     */
    public View(final Integer viewId, final String text, final int order) {
        this(viewId, text, order, false);
    }

    public View(final Integer viewId, final String text, final int order, boolean visible) {
        // Null text is rejected here because writeFields passes it to writeUTF.
        if (text == null) {
            throw new IllegalArgumentException();
        }

        this.viewId = viewId;
        this.text = text;
        this.order = order;
        this.visible = visible;
    }

    @Override
    public Integer getId() {
        return this.viewId;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        this.viewId = in.readInt();
        this.text = in.readUTF();
        this.order = in.readInt();
        this.visible = in.readBoolean();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        out.writeInt(this.viewId);
        // writeUTF throws UTFDataFormatException if the encoded text exceeds 65535 bytes.
        out.writeUTF(this.text);
        out.writeInt(this.order);
        out.writeBoolean(this.visible);
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public String getText() {
        return this.text;
    }

    public Integer getOrder() {
        return this.order;
    }

    /**
     * A shallow copy: the fields are Strings, Integers or a boolean, so the copy shares nothing
     * mutable.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append("{");
        // Prints the id as eight hex digits; for example, 255 gives 0x000000FF.
        sb.append("0x").append(new Formatter().format("%1$08X", this.viewId)).append("/");
        sb.append(this.order).append(">>");
        // Only the text's length is printed, not its content.
        sb.append((this.text == null) ? "null" : Integer.valueOf(this.text.length())).append("/");
        sb.append(this.visible);
        sb.append("}");
        return sb.toString();
    }
}
