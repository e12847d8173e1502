/*
 * A named style with an int id, serialized as the id then the name in modified UTF-8. The
 * constructor stores a null name as given, and writeUTF then throws NullPointerException when
 * writeFields runs.
 */
package com.solsalor.shared.ui;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewStyle implements IdentifiableTranscodable {

    private Integer styleId;
    private String name;

    public ViewStyle() {
    }

    public ViewStyle(final Integer styleId, final String name) {
        this.styleId = styleId;
        this.name = name;
    }

    @Override
    public Integer getId() {
        return this.styleId;
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        this.styleId = in.readInt();
        this.name = in.readUTF();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        out.writeInt(this.styleId);
        out.writeUTF(this.name);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append("{");
        sb.append(this.styleId).append(">>");
        // Shows the name's length, or null, rather than the name itself.
        sb.append((this.name == null) ? "null" : Integer.valueOf(this.name.length()));
        sb.append("}");
        return sb.toString();
    }
}
