package com.solsalor.shared.ui;

import java.io.DataInputStream;

/**
 * Text that rejects deserialization, so its contents stay fixed.
 */
class Text$ImmutableText
        extends Text {
    public Text$ImmutableText(Integer key, String text) {
        super(key, text);
    }

    @Override
    public void readFields(DataInputStream in) {
        throw new UnsupportedOperationException();
    }
}
