/*
 * Reuses the shared sport-settings layout, retitling it for baseball and relabelling its middle
 * row as match sorting. Each of the three rows opens a new dialog when tapped. The push row uses
 * the dialog shared with basketball and tennis, which learns the sport from
 * Constants.SportType.BASEBALL.
 */
package com.fennovik.android1.score.ui.match.score.baseball;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBaseballSetMatchSortDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBaseballSetLanguageDialog;
import com.fennovik.android1.score.utils.Constants;

/**
 * 棒球设置: the names' language, 比赛排序 and the push switches, each in its dialog.
 */
public class ScoreBaseballSetActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        // Uses the same layout as the basketball settings screen; only the texts set in initView
        // differ.
        return R.layout.score_lists_sport_set;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.set_title)).setText("棒球设置");
        ((TextView) findView(R.id.set_option)).setText("比赛排序");
    }

    @Override
    protected void bindEvent() {
        // The activity itself is passed as the click listener for all three rows. processClick
        // then tells them apart by view id.
        findView(R.id.set_language).setOnClickListener(this);
        findView(R.id.set_option).setOnClickListener(this);
        findView(R.id.set_push).setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.set_language) {
            // Every tap builds and shows a fresh dialog; no dialog instance is kept between taps.
            new ScoreBaseballSetLanguageDialog(this).show();
        } else if (view.getId() == R.id.set_option) {
            new ScoreBaseballSetMatchSortDialog(this).show();
        } else if (view.getId() == R.id.set_push) {
            // The push dialog takes the sport constant; BASEBALL selects this sport's push
            // switches.
            new ScoreBasketTennisBaseBallSetPushDialog(this, Constants.SportType.BASEBALL).show();
        }
    }
}
