/*
 * Looks up strings, ints and images by name.
 */
package com.solsalor.shared.sunshine.ui;

public interface Skin {

    String getString(String name);

    int getInt(String name);

    Image getImage(String name);

}
