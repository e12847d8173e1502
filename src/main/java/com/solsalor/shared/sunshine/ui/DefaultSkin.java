package com.solsalor.shared.sunshine.ui;

import java.util.Map;

/**
 * A module's skin as the platform sends it: texts, colours as numbers ("#AARRGGBB" or decimal)
 * and images as their bytes. An image the platform does not send is {@link Image#EMPTY}.
 */
public class DefaultSkin implements Skin {

    private final Map values;

    public DefaultSkin(Map values) {
        this.values = values;
    }

    public String getString(String name) {
        return (String) values.get(name);
    }

    public int getInt(String name) {
        // Long.decode takes both "#AARRGGBB" and decimal, and intValue keeps the low 32 bits:
        // "#FF000000" gives -16777216. A missing name throws NullPointerException.
        return Long.decode((String) values.get(name)).intValue();
    }

    public Image getImage(String name) {
        byte[] data = (byte[]) values.get(name);
        return data == null ? Image.EMPTY : new Image(data);
    }

}
