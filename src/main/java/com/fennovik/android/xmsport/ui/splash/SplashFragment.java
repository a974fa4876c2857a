/*
 * Fragment that only supplies its layout resource and leaves its view, data and event hooks empty.
 */
package com.fennovik.android.xmsport.ui.splash;

import com.fennovik.android.R;
import com.fennovik.android1.common.base.BaseFragment;

public class SplashFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.q;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }
}
