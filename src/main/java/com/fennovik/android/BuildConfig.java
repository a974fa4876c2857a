package com.fennovik.android;

/** Build flags of the app module (Android's build writes this class; this build has it as source). */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.fennovik.android";
    /** whether the data tab shows the European Cup page */
    public static final boolean SHOW_EUROPEAN_CUP = false;
}
