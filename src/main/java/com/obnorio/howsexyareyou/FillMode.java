/*
 * Two fill modes, with lookup by exact name and a copied values array.
 */
package com.obnorio.howsexyareyou;

public enum FillMode {

    SOLID,
    TRANSPARENT;

    public static FillMode fromString(String name) {
        return Enum.valueOf(FillMode.class, name);
    }

    public static FillMode[] getValues() {
        return values().clone();
    }

}
