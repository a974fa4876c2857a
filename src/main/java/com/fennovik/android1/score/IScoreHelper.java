/*
 * Single-method contract through which a helper receives an Android Activity.
 */
package com.fennovik.android1.score;

import android.app.Activity;

/**
 * 比分模块功能管理
 */
public interface IScoreHelper {

    void attach(Activity activity);
}
