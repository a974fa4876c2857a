/*
 * View model for a data tab that holds only a private MatchHttpApi and a constructor handing the
 * Application to BaseViewModel.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;

public class MatchDataTabVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();

    public MatchDataTabVM(@NonNull Application application) {
        super(application);
    }
}
