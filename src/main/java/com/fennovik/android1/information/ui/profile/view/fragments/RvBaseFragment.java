package com.fennovik.android1.information.ui.profile.view.fragments;

import com.fennovik.android1.common.base.BaseRefreshFragment;

public abstract class RvBaseFragment extends BaseRefreshFragment {
}
