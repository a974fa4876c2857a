package com.fennovik.android1.score.ui.detail.adapter;

import com.fennovik.android1.common.widget.BaseTableAdapter;

public class AnaGoalTrendAdapter extends BaseTableAdapter {
}
