package com.fennovik.android1.information.ui.profile.view;

import com.fennovik.android1.common.base.BaseActivity;

public abstract class ProfileBaseActivity extends BaseActivity {
}
