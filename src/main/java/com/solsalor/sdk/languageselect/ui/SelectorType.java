/*
 * Single-value descriptor naming the language picker screen: module "language-select", screen
 * "selector".
 */
package com.solsalor.sdk.languageselect.ui;

import com.obnorio.howsexyareyou.ScreenDescriptor;

public enum SelectorType implements ScreenDescriptor {
    SELECTOR("selector");

    private static final String moduleName = "language-select";

    private String value;

    private SelectorType(String value) {
        this.value = value;
    }

    /**
     * Matches the constant name, so parse("SELECTOR") works but parse("selector") throws
     * IllegalArgumentException.
     */
    public static SelectorType parse(String name) {
        return Enum.valueOf(SelectorType.class, name);
    }

    /**
     * Returns a fresh array on each call.
     */
    public static SelectorType[] copyValues() {
        return values().clone();
    }

    @Override
    public final String getModuleName() {
        return moduleName;
    }
    
    @Override
    public final String getScreenName() {
    	return value;
    }
}
