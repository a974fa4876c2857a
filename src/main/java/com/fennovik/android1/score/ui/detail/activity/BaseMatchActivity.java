/*
 * Shared detail page for one match: it reads the match id, places the subclass's live score
 * fragment in fl_match_content and fills the header with both team names and the score.
 * createScoreFragment is the one step a sport subclass must supply. The id goes two ways: as a
 * string argument to the fragment, and as an int to the view model's loadMatchInfo, whose LiveData
 * result bindEvent observes. detailVM is set in initVM, so that call has to come before bindEvent
 * and initData.
 */
package com.fennovik.android1.score.ui.detail.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.dialog.VideoDialog;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.vm.MatchDetailVM;

/**
 * Match detail page of one sport, opened by RouterIntent with the extras "matchId" (int) and
 * "sportType" (int). Its top shows the two teams and the score (MatchDetailVM's match info); below it the
 * sport's live score page loads the match and builds the tabs.
 */
public abstract class BaseMatchActivity extends BaseActivity {

    /**
     * Read from the "matchId" extra, and 0 when the extra is missing.
     */
    protected int matchId;
    private MatchDetailVM detailVM;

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
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when the container is empty; adding again would stack a second page.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_match_content) == null) {
            Fragment fragment = createScoreFragment();
            Bundle bundle = new Bundle();
            // The fragment receives the id as a string, e.g. 1234 becomes "1234".
            bundle.putString("matchId", String.valueOf(matchId));
            fragment.setArguments(bundle);
            // commitNow attaches the fragment before initView returns rather than on a later pass
            // of the main loop.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_match_content, fragment).commitNow();
        }
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected void bindEvent() {
        detailVM.getMatchInfoLive().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean match) {
                ((TextView) findView(R.id.tv_match_host)).setText(match.getHostTeamName());
                ((TextView) findView(R.id.tv_match_guest)).setText(match.getGuestTeamName());
                // a match not started yet (status 1) has no score
                ((TextView) findView(R.id.tv_match_score)).setText(match.getMatchStatus() == 1
                        ? getString(R.string.match_detail_vs)
                        : getString(R.string.match_detail_score, match.getHostTeamScore(), match.getGuestTeamScore()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void initData() {
        detailVM.loadMatchInfo(matchId);
    }

    static class DismissVideoDialogListener implements VideoDialog.onOnclickListener {
        VideoDialog dialog;

        @Override
        public void onClick() {
            this.dialog.dismiss();
        }

    }
}
