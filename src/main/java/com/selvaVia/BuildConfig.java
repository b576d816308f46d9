package com.selvaVia;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.selvaVia";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 174;
    public static final String VERSION_NAME = "174";
}
