package com.solbelix.towerbloxx;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
