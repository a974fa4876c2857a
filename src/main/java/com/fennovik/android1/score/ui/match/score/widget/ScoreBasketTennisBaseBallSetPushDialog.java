/*
 * Bottom dialog with three push switches, for match start, match end and per-period score, shared
 * by basketball, tennis and baseball. sportType is fixed at construction and selects both the
 * heading text and the preference keys. refreshSwitches loads each switch, defaulting to on, and
 * shows an "n/3" counter whose first digit is highlighted. Each tap toggles one switch, writes its
 * key at once, and redraws the counter from a per-sport count in ScoreSettingHelper.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fennovik.android1.baselib.widget.CheckableTextViewCheckbox;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ScoreSettingHelper;

public class ScoreBasketTennisBaseBallSetPushDialog extends Dialog implements View.OnClickListener {
    private TextView pushCountView;
    /**
     * Number of switches that were on when refreshSwitches last ran; saveSwitch leaves it
     * unchanged and reads its count from ScoreSettingHelper instead.
     */
    private int checkedCount = 0;
    private Context context;
    private CheckableTextViewCheckbox startMatchSwitch;
    private CheckableTextViewCheckbox finishMatchSwitch;
    private CheckableTextViewCheckbox singleScoreSwitch;
    // 2 篮球, 5 网球, 3 棒球
    private int sportType;

    public ScoreBasketTennisBaseBallSetPushDialog(@NonNull Context context, int sportType) {
        super(context, R.style.common_dialog);

        this.context = context;
        this.sportType = sportType;
    }

    /**
     * Called from onCreate after setContentView. The switches must be found before refreshSwitches
     * runs, because it sets their checked state.
     */
    private void initViews() {
        pushCountView = findViewById(R.id.tv_push_count);

        TextView attView = findViewById(R.id.tv_att_push);
        if (sportType == Constants.SportType.BASKETBALL) {
            attView.setText("关注篮球比赛推送");
        } else if (sportType == Constants.SportType.TENNIS) {
            attView.setText("关注网球比赛推送");
        } else if (sportType == Constants.SportType.BASEBALL) {
            attView.setText("关注棒球比赛推送");
        }

        startMatchSwitch = findViewById(R.id.checktv_startMatchSwitch);
        finishMatchSwitch = findViewById(R.id.checktv_finishMatchSwitch);
        singleScoreSwitch = findViewById(R.id.checktv_singleScore);

        // Titles are set in code, so a single layout serves all three sports.
        startMatchSwitch.setTitle("比赛开始");
        startMatchSwitch.setSubTitle("赛前5分钟");
        finishMatchSwitch.setTitle("比赛结束");
        singleScoreSwitch.setTitle("单节比分推送");

        refreshSwitches();

        startMatchSwitch.setOnClickListener(this::onClick);
        finishMatchSwitch.setOnClickListener(this::onClick);
        singleScoreSwitch.setOnClickListener(this::onClick);
    }

    /**
     * Colours only the character at index 0, so the string must not be empty; every caller here
     * passes a count followed by "/3", e.g. the "2" in "2/3".
     */
    private void showPushCount(String string) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2f84ff)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        pushCountView.setText(builder);
    }

    /**
     * Picks one preference key from the switch's view id and sportType, stores checked under it,
     * then redraws the counter from ScoreSettingHelper's count for that sport rather than from
     * checkedCount.
     */
    private void saveSwitch(CheckableTextViewCheckbox switcher, boolean checked) {
        String key = null;
        if (switcher.getId() == R.id.checktv_startMatchSwitch) {
            if (sportType == Constants.SportType.BASKETBALL) {
                key = "b_attPushStarting_basket";
            } else if (sportType == Constants.SportType.TENNIS) {
                key = "t_attPushStarting_tenis";
            } else if (sportType == Constants.SportType.BASEBALL) {
                key = "base_t_attPushStarting_Base";
            }
        } else if (switcher.getId() == R.id.checktv_finishMatchSwitch) {
            if (sportType == Constants.SportType.BASKETBALL) {
                key = "b_attPushFinish_basket";
            } else if (sportType == Constants.SportType.TENNIS) {
                key = "t_attPushFinish_tenis";
            } else if (sportType == Constants.SportType.BASEBALL) {
                key = "base_t_attPushFinish_Base";
            }
        } else if (switcher.getId() == R.id.checktv_singleScore) {
            if (sportType == Constants.SportType.BASKETBALL) {
                key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            } else if (sportType == Constants.SportType.TENNIS) {
                key = "TENNIS_MATCH_PAN_SCORE_tenis";
            } else if (sportType == Constants.SportType.BASEBALL) {
                key = "TENNIS_MATCH_PAN_SCORE_Base";
            }
        }
        SpUtil.putBoolean(key, checked);

        // The counter matches the switches only if the helper reads the same keys written above;
        // the denominator stays 3 in every case.
        if (sportType == Constants.SportType.BASKETBALL) {
            showPushCount(ScoreSettingHelper.getBasketballPushCount() + "/3");
        } else if (sportType == Constants.SportType.TENNIS) {
            showPushCount(ScoreSettingHelper.getTennisPushCount() + "/3");
        } else if (sportType == Constants.SportType.BASEBALL) {
            showPushCount(ScoreSettingHelper.getBaseballPushCount() + "/3");
        }
    }

    /**
     * Public, so it can be run again to reload the switches from preferences, but only after
     * initViews has set the switch fields, which are null before.
     */
    public void refreshSwitches() {
        // Reset first, so a repeated refresh counts from zero instead of adding to the earlier
        // total.
        checkedCount = 0;

        String key1 = null;
        String key2 = null;
        String key3 = null;
        if (sportType == Constants.SportType.BASKETBALL) {
            key1 = "b_attPushStarting_basket";
            key2 = "b_attPushFinish_basket";
            key3 = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
        } else if (sportType == Constants.SportType.TENNIS) {
            key1 = "t_attPushStarting_tenis";
            key2 = "t_attPushFinish_tenis";
            key3 = "TENNIS_MATCH_PAN_SCORE_tenis";
        } else if (sportType == Constants.SportType.BASEBALL) {
            key1 = "base_t_attPushStarting_Base";
            key2 = "base_t_attPushFinish_Base";
            key3 = "TENNIS_MATCH_PAN_SCORE_Base";
        }

        // Missing keys default to true, so a first run shows all three switches on and 3/3.
        boolean startChecked = SpUtil.getBoolean(key1, true);
        startMatchSwitch.setChecked(startChecked);
        if (startChecked) {
            checkedCount++;
        }
        boolean finishChecked = SpUtil.getBoolean(key2, true);
        finishMatchSwitch.setChecked(finishChecked);
        if (finishChecked) {
            checkedCount++;
        }
        boolean singleScoreChecked = SpUtil.getBoolean(key3, true);
        singleScoreSwitch.setChecked(singleScoreChecked);
        if (singleScoreChecked) {
            checkedCount++;
        }

        showPushCount(checkedCount + "/3");
    }

    @Override
    public void onClick(View v) {
        // The instanceof check guards the cast; the three switches are the only views that
        // register this listener.
        if (v instanceof CheckableTextViewCheckbox) {
            CheckableTextViewCheckbox checkbox = (CheckableTextViewCheckbox) v;
            // The switch is toggled before saving, so the stored value is the state now shown.
            checkbox.toggleChecked();
            saveSwitch(checkbox, checkbox.getCheckedState());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_push);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        // The switches are bound only after the window is configured and the layout set.
        initViews();
    }
}
