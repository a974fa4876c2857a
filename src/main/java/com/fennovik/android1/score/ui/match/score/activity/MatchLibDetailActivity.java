package com.fennovik.android1.score.ui.match.score.activity;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.score.R;

/**
 * 资料库详情: a league's data pages (the match library screens build on it).
 */
public class MatchLibDetailActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.score_lists_sport_set;
    }
}
