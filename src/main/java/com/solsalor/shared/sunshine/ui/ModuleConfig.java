/*
 * Gives a module's name, its skin and named properties of any type.
 */
package com.solsalor.shared.sunshine.ui;

public interface ModuleConfig {

    Object getProperty(String name);

    String getName();

    Skin getSkin();
    
}
