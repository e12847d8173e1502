/*
 * Text settings whose key has bits 8 to 15 replaced by a table number. The key-only constructor
 * clears those bits to zero.
 */
package com.solsalor.shared.ui;

import com.obnorio.howsexyareyou.TextSetting;

import java.io.DataInputStream;

public class Text extends TextSetting {
    /**
     * A shared instance whose readFields throws UnsupportedOperationException.
     */
    public static final Text EMPTY = new ImmutableText(0, "");

    public Text() {
    }

    public Text(Integer key, int table, String text) {
        // Example: key 0x00012345 with table 7 gives 0x00010045 | 0x700 = 0x00010745. A table
        // above 255 spills into the higher key bits.
        super(Integer.valueOf((key.intValue() & 0xFFFF00FF) | (table << 8)), text);
    }

    public Text(Integer key, String text) {
        super(Integer.valueOf(key.intValue() & 0xFFFF00FF), text);
    }

    static class ImmutableText
            extends Text {
        public ImmutableText(Integer key, String text) {
            super(key, text);
        }

        @Override
        public void readFields(DataInputStream in) {
            throw new UnsupportedOperationException();
        }
    }
}
