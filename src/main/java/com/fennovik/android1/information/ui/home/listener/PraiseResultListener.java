package com.fennovik.android1.information.ui.home.listener;

/**
 * Told whether a like went through.
 */
public interface PraiseResultListener {
    void onSuccess();

    void onFailure();
}
