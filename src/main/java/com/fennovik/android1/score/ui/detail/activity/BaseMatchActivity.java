package com.fennovik.android1.score.ui.detail.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.score.R;

/**
 * Match detail page of one sport, opened by RouterIntent with the extras "matchId" (int) and
 * "sportType" (int). It holds the sport's live score page, which loads the match and builds the tabs.
 */
public abstract class BaseMatchActivity extends BaseActivity {

    protected int matchId;

    protected abstract Fragment createScoreFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_match_detail;
    }

    @Override
    protected void getIntentData() {
        matchId = getIntent().getIntExtra("matchId", 0);
    }

    @Override
    protected void initView() {
        findView(R.id.iv_match_back).setOnClickListener(v -> finish());
        if (getSupportFragmentManager().findFragmentById(R.id.fl_match_content) == null) {
            Fragment fragment = createScoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString("matchId", String.valueOf(matchId));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_match_content, fragment).commitNow();
        }
    }
}
