/*
 * Bottom dialog for choosing how baseball matches are ordered, by time or by league. The stored
 * boolean decides which option is checked at start. A tap updates the in-memory setting in
 * Constants, saves it to preferences, and posts a MatchSettingEvent on the baseball settings
 * channel so that listeners can react. It then shows a saved toast and closes.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.utils.Constants;
import com.player.util.ToastUtils;

public class ScoreBaseballSetMatchSortDialog extends Dialog implements View.OnClickListener {
    private void initViews() {
        CheckableTextView timeView = findViewById(R.id.tv_time);
        CheckableTextView leagueView = findViewById(R.id.tv_league);

        timeView.setOnClickListener(this);
        leagueView.setOnClickListener(this);

        // true means time order. A missing value defaults to false, so the league option is
        // checked on first use.
        if (SpUtil.getBoolean("base_t_matchSort_Base", false)) {
            timeView.setChecked(true);
        } else {
            leagueView.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two option views register this listener, so anything other than the time option
        // is the league option and stores false.
        boolean match = R.id.tv_time == id;
        // Memory and preferences are both updated before the event is posted, so a listener
        // reading either one sees the new value.
        Constants.ScoreBaseballSet.Companion.setMatchSort(match);

        SpUtil.putBoolean("base_t_matchSort_Base", match);

        // The event carries the changed key and sport code 3, the baseball code in SettingVm's
        // comment.
        LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent("base_t_matchSort_Base", 3));

        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_match_sort);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initViews();
    }

    public ScoreBaseballSetMatchSortDialog(Context context) {
        super(context, R.style.common_dialog);
    }
}
