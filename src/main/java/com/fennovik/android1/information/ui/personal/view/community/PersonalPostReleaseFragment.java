package com.fennovik.android1.information.ui.personal.view.community;

import com.fennovik.android1.common.base.BaseRefreshFragment;

public class PersonalPostReleaseFragment extends BaseRefreshFragment {
}
