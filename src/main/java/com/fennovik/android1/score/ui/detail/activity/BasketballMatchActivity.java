package com.fennovik.android1.score.ui.detail.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.fragment.live.LiveScoreBasketballFragment;

/**
 * 篮球比赛详情
 */
public class BasketballMatchActivity extends BaseMatchActivity {

    /** Shown by the live text page when more than the first period has a score. */
    public View tabIndicator;

    @Override
    protected Fragment createScoreFragment() {
        return new LiveScoreBasketballFragment();
    }

    @Override
    protected void initView() {
        tabIndicator = findView(R.id.v_match_tab_indicator);
        super.initView();
    }
}
