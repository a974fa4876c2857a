package com.fennovik.android1.information.ui.personal.vm.anchor;

import android.app.Application;
import com.fennovik.android1.common.base.BaseViewModel;

public class AnchorDynamicPresenter extends BaseViewModel {
    public AnchorDynamicPresenter(Application application) {
        super(application);
    }
}
