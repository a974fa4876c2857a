package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;
import com.fennovik.android1.common.base.BaseViewModel;

public class RaceVM extends BaseViewModel {
    public RaceVM(Application application) {
        super(application);
    }
}
