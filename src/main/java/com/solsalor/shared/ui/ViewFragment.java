/*
 * A serializable, cloneable piece of text keyed by an int id. It is written as the id followed by
 * the text in modified UTF-8, and read back in that order.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewFragment implements IdentifiableTranscodable, Cloneable {
    private Integer fragmentId;
    private String text;

    public ViewFragment() {
    }

    public ViewFragment(final Integer fragmentId, final String text) {
        // Null text is rejected because writeFields hands it to writeUTF, which cannot write null.
        if (text == null) {
            throw new IllegalArgumentException();
        }

        this.fragmentId = fragmentId;
        this.text = text;
    }

    @Override
    public Integer getId() {
        return this.fragmentId;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        this.fragmentId = in.readInt();
        this.text = in.readUTF();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        out.writeInt(this.fragmentId);
        out.writeUTF(this.text);
    }

    public void setText(final String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    /**
     * A shallow copy is enough because both fields hold immutable objects.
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
}
