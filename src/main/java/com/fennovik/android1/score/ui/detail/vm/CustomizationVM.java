package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;

/**
 * View model of the odds company customisation page.
 */
public class CustomizationVM extends BaseViewModel {

    public CustomizationVM(@NonNull Application application) {
        super(application);
    }

    /** Gives the placeholder under the status bar the status bar's height. */
    public void setStatusBarHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
