/*
 * Baseball variant of the shared match page; it only chooses LiveScoreBaseballFragment as the page
 * under the header.
 */
package com.fennovik.android1.score.ui.detail.activity;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.ui.detail.fragment.live.LiveScoreBaseballFragment;

/**
 * 棒球比赛详情
 */
public class BaseballMatchActivity extends BaseMatchActivity {

    @Override
    protected Fragment createScoreFragment() {
        return new LiveScoreBaseballFragment();
    }
}
