package com.elbetix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
