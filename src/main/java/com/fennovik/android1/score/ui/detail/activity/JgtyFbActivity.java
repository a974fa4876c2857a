/*
 * Football variant of the shared match page; it only chooses LiveScoreFootballFragment as the page
 * under the header.
 */
package com.fennovik.android1.score.ui.detail.activity;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.ui.detail.fragment.live.LiveScoreFootballFragment;

/**
 * 足球比赛详情
 */
public class JgtyFbActivity extends BaseMatchActivity {

    @Override
    protected Fragment createScoreFragment() {
        return new LiveScoreFootballFragment();
    }
}
