/*
 * A text setting whose id and value are fixed at construction. It refuses to be read from a
 * stream, and it compares and hashes by both id and value.
 */
package com.obnorio.howsexyareyou;

import java.io.DataInputStream;

final class ConstantIdentifier extends TextSetting {

	ConstantIdentifier(Integer id, String value) {
        super(id, value);
    }

    @Override
    public void readFields(DataInputStream in) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ConstantIdentifier) {
            Integer other = ((ConstantIdentifier) obj).getId();
            String otherText = ((ConstantIdentifier) obj).getValue();
            // Both id and value must be non-null, since methods are called on them here and in
            // hashCode.
            return getId().equals(other) && getValue().equals(otherText);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For id 5 and a value hash h, the result is (31 + 5) * 31 + h = 1116 + h.
        int result = 31 + getId().intValue();
        result = 31 * result + getValue().hashCode();
        return result;
    }

}
