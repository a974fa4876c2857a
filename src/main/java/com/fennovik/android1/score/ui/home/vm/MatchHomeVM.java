/*
 * Empty view model for the score home page; it only hands the Application to BaseViewModel.
 */
package com.fennovik.android1.score.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;

/**
 * 比分首页
 */

public class MatchHomeVM extends BaseViewModel {

    public MatchHomeVM(@NonNull Application application) {
        super(application);
    }
}
