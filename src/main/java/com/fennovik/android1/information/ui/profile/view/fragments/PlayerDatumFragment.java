package com.fennovik.android1.information.ui.profile.view.fragments;

import com.fennovik.android1.common.base.BaseFragment;

public class PlayerDatumFragment extends BaseFragment {
}
