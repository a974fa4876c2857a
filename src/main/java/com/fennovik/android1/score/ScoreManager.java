/*
 * Static holder for a single IScoreHelper; getHelper returns null until setHelper supplies one.
 */
package com.fennovik.android1.score;

/**
 * 比分管理
 */
public class ScoreManager {

    private static IScoreHelper helper;

    public static IScoreHelper getHelper() {
        return helper;
    }

    public static void setHelper(IScoreHelper helper) {
        ScoreManager.helper = helper;
    }
}
