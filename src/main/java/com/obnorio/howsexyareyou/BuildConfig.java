package com.obnorio.howsexyareyou;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
