/*
 * Tennis variant of the shared match page; it only chooses LiveScoreTennisBallFragment as the page
 * under the header.
 */
package com.fennovik.android1.score.ui.detail.activity;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.ui.detail.fragment.live.LiveScoreTennisBallFragment;

/**
 * 网球比赛详情
 */
public class TennisballMatchActivity extends BaseMatchActivity {

    @Override
    protected Fragment createScoreFragment() {
        return new LiveScoreTennisBallFragment();
    }
}
