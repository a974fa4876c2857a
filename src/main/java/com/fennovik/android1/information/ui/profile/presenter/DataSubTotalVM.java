package com.fennovik.android1.information.ui.profile.presenter;

import android.app.Application;
import com.fennovik.android1.common.base.BaseViewModel;

public class DataSubTotalVM extends BaseViewModel {
    public DataSubTotalVM(Application application) {
        super(application);
    }
}
