package com.fennovik.android1.information.ui.community.view;

import com.fennovik.android1.common.base.BaseActivity;

public class TopicDetailActivity extends BaseActivity {
}
