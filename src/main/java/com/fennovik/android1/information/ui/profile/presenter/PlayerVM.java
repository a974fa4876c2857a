package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;
import com.fennovik.android1.common.base.BaseViewModel;

public class PlayerVM extends BaseViewModel {
    public PlayerVM(Application application) {
        super(application);
    }
}
