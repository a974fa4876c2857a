package com.fennovik.android1.information.ui.personal.view;

import com.fennovik.android1.common.base.BaseActivity;

public class InformationPersonalActivityNew extends BaseActivity {
}
