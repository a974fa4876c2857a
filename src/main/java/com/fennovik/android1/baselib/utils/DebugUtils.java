package com.fennovik.android1.baselib.utils;

/**
 * The server environment the app runs against (set by the Application from its config) and the
 * debug switches.
 */
public class DebugUtils {

    public static final int ENV_DEVELOP = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_PRE = 2;
    public static final int ENV_BETA = 3;
    public static final int ENV_GRAY = 4;
    public static final int ENV_RELEASE = 5;

    /** Set at start-up when the device looks like an emulator or a rooted test device. */
    public static boolean isSuspectDevice;

    private static int envModel = ENV_RELEASE;
    private static boolean envLog;
    private static boolean envSwitch;

    public static void setEnvModel(int model) {
        envModel = model;
    }

    public static void setEnvLog(boolean log) {
        envLog = log;
    }

    /** Whether the environment may be switched in the app. */
    public static void setEnvSwitch(boolean enabled) {
        envSwitch = enabled;
    }

    public static boolean isEnvSwitch() {
        return envSwitch;
    }

    public static boolean isDevEnv() {
        return envModel == ENV_DEVELOP;
    }

    public static boolean isDev() {
        return isDevEnv();
    }

    public static boolean isTestEnv() {
        return envModel == ENV_TEST;
    }

    public static boolean isTest() {
        return isTestEnv();
    }

    public static boolean isPreEnv() {
        return envModel == ENV_PRE;
    }

    public static boolean isPreReleaseEnv() {
        return isPreEnv();
    }

    public static boolean isBetaEnv() {
        return envModel == ENV_BETA;
    }

    public static boolean isBeta() {
        return isBetaEnv();
    }

    public static boolean isGrayEnv() {
        return envModel == ENV_GRAY;
    }

    public static boolean isRelease() {
        return envModel == ENV_RELEASE;
    }

    public static boolean isReleaseMode() {
        return isRelease();
    }

    public static boolean isProdEnv() {
        return isRelease();
    }

    public static boolean isOnlineEnv() {
        return isRelease();
    }

    /** Debug logging and tools are on. */
    public static boolean isDebug() {
        return envLog;
    }

    public static boolean isDebugEnv() {
        return isDebug();
    }

    /** Scheme-less links are completed with https only against the release servers. */
    public static boolean isHttpsEnabled() {
        return isRelease();
    }
}
