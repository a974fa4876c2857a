package com.fennovik.android1.information;

import com.fennovik.android1.common.base.BaseFragment;

public class MatchLibFragment extends BaseFragment {
    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }
}
