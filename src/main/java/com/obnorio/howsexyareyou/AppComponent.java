package com.obnorio.howsexyareyou;

/**
 * The type WrapperContext extends; no member of it is used.
 */
public interface AppComponent {
}
