package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;
import com.fennovik.android1.common.base.BaseViewModel;

public class ProfileClubVM extends BaseViewModel {
    public ProfileClubVM(Application application) {
        super(application);
    }
}
