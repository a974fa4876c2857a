package com.fennovik.android1.information.ui.auth;

import com.fennovik.android1.common.base.BaseActivity;

public class SpecialAuthActivity extends BaseActivity {
}
