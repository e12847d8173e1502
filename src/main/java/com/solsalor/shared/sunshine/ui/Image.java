/*
 * Wraps a non-null byte array as an image whose equality and hash come from the array's contents,
 * so two images with the same bytes compare equal.
 */
package com.solsalor.shared.sunshine.ui;

import java.util.Arrays;

public class Image {
    public static Image EMPTY = new Image(new byte[0]);

    private final byte[] data;

    public Image(byte[] data) {
        if (data == null) throw new NullPointerException();
        this.data = data;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes what equals and hashCode
     * report.
     */
    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Image)) return false;
        return Arrays.equals(data, ((Image) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
