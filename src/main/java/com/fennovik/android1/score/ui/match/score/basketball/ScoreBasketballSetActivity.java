/*
 * Reuses the shared sport-settings layout, retitling it for basketball and relabelling its middle
 * row as the index option. Each of the three rows opens its own newly built dialog when tapped.
 * The push row uses the dialog shared with tennis and baseball, which learns the sport from
 * Constants.SportType.BASKETBALL.
 */
package com.fennovik.android1.score.ui.match.score.basketball;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBasketballSetIndexDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBasketballSetLanguageDialog;
import com.fennovik.android1.score.utils.Constants;

/**
 * 篮球设置: the names' language, 指数 and the push switches, each in its dialog.
 */
public class ScoreBasketballSetActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        // Uses the same layout as the baseball settings screen, so the row ids bound below exist
        // on both screens.
        return R.layout.score_lists_sport_set;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.set_title)).setText("篮球设置");
        ((TextView) findView(R.id.set_option)).setText("指数");
    }

    @Override
    protected void bindEvent() {
        // The activity itself is passed as the click listener for the three rows, and processClick
        // tells them apart by id.
        findView(R.id.set_language).setOnClickListener(this);
        findView(R.id.set_option).setOnClickListener(this);
        findView(R.id.set_push).setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.set_language) {
            // Each tap creates a new dialog instance; none is cached on the activity.
            new ScoreBasketballSetLanguageDialog(this).show();
        } else if (view.getId() == R.id.set_option) {
            new ScoreBasketballSetIndexDialog(this).show();
        } else if (view.getId() == R.id.set_push) {
            // BASKETBALL tells the shared push dialog which sport's switches to show.
            new ScoreBasketTennisBaseBallSetPushDialog(this, Constants.SportType.BASKETBALL).show();
        }
    }
}
