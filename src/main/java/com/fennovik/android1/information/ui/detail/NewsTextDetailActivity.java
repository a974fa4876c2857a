package com.fennovik.android1.information.ui.detail;

import com.fennovik.android1.common.base.BaseActivity;

public class NewsTextDetailActivity extends BaseActivity {
}
