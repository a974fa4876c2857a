/*
 * Tennis score settings screen that mirrors preferences stored in SpUtil onto check boxes and
 * labels, and writes changes back. initView restores every value, then bindEvent attaches one
 * shared checked-change listener that persists each toggle, shows a toast and posts a
 * MatchSettingEvent on the "key_setting_event_tennisball" LiveEventBus channel. Row clicks open
 * the language, push or remind dialogs or a tips screen. The activity also observes that same
 * channel to refresh its language and remind labels. onResume and onDestroy toggle a shared
 * page-visible flag in Constants.ScoreTennisballSet.
 */
package com.fennovik.android1.score.ui.match.score.tennis;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.ui.activity.ScoreFootballTipsActivity;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.ui.match.score.vm.SettingVm;
import com.fennovik.android1.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ScoreSettingHelper;
import com.player.util.ToastUtils;

public class ScoreTennisballSetActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    private LinearLayout scopeContainer;
    private TextView eventPushCountView;
    private TextView languageView;
    private TextView matchRemainView;
    private CheckBox notificationPushSwitch;
    private CheckBox matchSortCheck;
    private CheckBox goalVoiceCheck;
    private CheckBox goalVibrationCheck;
    private CheckBox panScoreCheck;
    /**
     * Built once in initView and reused on every tap of the push row, so the dismiss listener
     * attached in bindEvent covers each showing.
     */
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;

    private SettingVm settingVm;

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    //标题栏 回调点击事件
    private void handleTitleBarAction(View view, int action, String extra) {
        // Only action 2 closes the screen; every other title bar action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_kk;
    }

    @Override
    protected void initData() {
        // Shows the enabled push-option count over a fixed total of 3, so a count of 2 renders as
        // "2/3". It reads eventPushCountView, so initView must have assigned that view first.
        eventPushCountView.setText(ScoreSettingHelper.getTennisPushCount() + "/" + 3);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        notificationPushSwitch = (CheckBox) findView(R.id.notificationPushSwitch);
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, Constants.SportType.TENNIS);

        matchSortCheck = (CheckBox) findView(R.id.tv_match_sort);
        // Stored values are applied before bindEvent attaches the checked-change listener, so
        // restoring state does not persist, toast or broadcast anything.
        matchSortCheck.setChecked(SpUtil.getBoolean("t_matchSort_tenis", false));
        eventPushCountView = (TextView) findView(R.id.tv_event_push_count);
        languageView = (TextView) findView(R.id.tv_language);
        languageView.setText(getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
        notificationPushSwitch.setChecked(SpUtil.getBoolean("t_attMatchPush_tenis", true));
        matchRemainView = (TextView) findView(R.id.tv_match_remain_tennis);

        // This one stored remind type drives both the label and the scope visibility below, and it
        // defaults to 0 when nothing is stored.
        int matchRemind = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
        matchRemainView.setText(getRemindTypeName(matchRemind));
        goalVoiceCheck = (CheckBox) findView(R.id.cb_goal_voice_tennis);
        goalVoiceCheck.setChecked(SpUtil.getBoolean("t_scoreVoice_tenis", false));
        goalVibrationCheck = (CheckBox) findView(R.id.cb_goal_vibration_tennis);
        goalVibrationCheck.setChecked(SpUtil.getBoolean("t_scoreVibration_tenis", false));
        panScoreCheck = (CheckBox) findView(R.id.cb_pan_score_tennis);
        panScoreCheck.setChecked(SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true));

        scopeContainer = (LinearLayout) findView(R.id.ll_scope_container);
        // At startup the scope rows are hidden only when the stored remind type is 2.
        scopeContainer.setVisibility(matchRemind == 2
                ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::handleTitleBarAction);

        // One listener serves all five check boxes. The view id picks the preference key, and for
        // four of them it also sets the matching Constants.ScoreTennisballSet flag. The pan score
        // box is only persisted and broadcast.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            int id = buttonView.getId();
            String key = "";
            if (id == R.id.notificationPushSwitch) {
                Constants.ScoreTennisballSet.Companion.setMatchPush(isChecked);
                key = "t_attMatchPush_tenis";
            } else if (id == R.id.tv_match_sort) {
                Constants.ScoreTennisballSet.Companion.setMatchSort(isChecked);
                key = "t_matchSort_tenis";
            } else if (id == R.id.cb_goal_voice_tennis) {
                Constants.ScoreTennisballSet.Companion.setScoreVoice(isChecked);
                key = "t_scoreVoice_tenis";
            } else if (id == R.id.cb_goal_vibration_tennis) {
                Constants.ScoreTennisballSet.Companion.setScoreVibration(isChecked);
                key = "t_scoreVibration_tenis";
            } else if (id == R.id.cb_pan_score_tennis) {
                key = "TENNIS_MATCH_PAN_SCORE_tenis";
            }
            // The key stays empty for an unrecognised id, which skips the toast, the write and the
            // broadcast.
            if (!TextUtils.isEmpty(key)) {
                ToastUtils.show(R.string.c_f);
                SpUtil.putBoolean(key, isChecked);
                // The event carries the changed key. This activity's own observer below ignores
                // these keys, because it reacts only to language and remind-type changes.
                LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent(key, 5));
            }
        };

        notificationPushSwitch.setOnCheckedChangeListener(listener);
        matchSortCheck.setOnCheckedChangeListener(listener);
        goalVoiceCheck.setOnCheckedChangeListener(listener);
        goalVibrationCheck.setOnCheckedChangeListener(listener);
        panScoreCheck.setOnCheckedChangeListener(listener);

        findView(R.id.ll_Language_switch).setOnClickListener(this);
        findView(R.id.ll_match_push).setOnClickListener(this);
        findView(R.id.tipsOutApp).setOnClickListener(this);
        findView(R.id.ll_match_remain_tennis).setOnClickListener(this);

        // The observer is tied to this activity's lifecycle. It re-reads the value from SpUtil
        // rather than taking it from the event, so whoever posts must write the stored value
        // before posting.
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class).observe(this, (Observer<MatchSettingEvent>) event -> {
            if (event == null) return;
            String key = event.getKey();
            if ("t_language_tenis".equals(key)) {
                languageView.setText(getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
            } else if ("TENNIS_MATCH_REMIND_TYPE_tenis".equals(key)) {
                matchRemainView.setText(getRemindTypeName(SpUtil.getIntValue("TENNIS_MATCH_REMIND_TYPE_tenis")));
                // Same rule as at startup: type 2 hides the scope rows, and any other value shows
                // them.
                scopeContainer.setVisibility(SpUtil.getIntValue("TENNIS_MATCH_REMIND_TYPE_tenis") == 2
                        ? View.GONE : View.VISIBLE);
            }
        });

        // The count text is otherwise set only once in initData, so it is re-read here whenever
        // the push dialog closes.
        pushDialog.setOnDismissListener(dialog -> eventPushCountView.setText(ScoreSettingHelper.getTennisPushCount() + "/" + 3));

        findView(R.id.tipsInApp).setOnClickListener(v -> startActivity(new Intent(getContext(), ScoreFootballTipsActivity.class).putExtra("type", 1)));

        VibratorManager.INSTANCE.attachFeedback(matchSortCheck, goalVoiceCheck, goalVibrationCheck, panScoreCheck,
                notificationPushSwitch);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set on every resume and cleared only on destroy, not on pause. It therefore
        // stays true while the screen sits in the background.
        Constants.ScoreTennisballSet.Companion.setPageVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.ScoreTennisballSet.Companion.setPageVisible(true);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.ll_Language_switch) {
            new ScoreTennisBallSetLanguageDialog(this).show();
        } else if (v.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
        } else if (v.getId() == R.id.ll_match_remain_tennis) {
            new ScoreTennisBaseBallSetMatchRemainDialog(this, 2).show();
        }
    }

    /**
     * Two stored types have their own labels: 0 and 2. Any other value, including 1, keeps the
     * initial default string.
     */
    public String getRemindTypeName(int remindType) {
        String typeString = "\u4ec5\u6536\u85cf";
        switch (remindType) {
            case 0:
                typeString = "\u5168\u90e8\u6bd4\u8d5b";
                break;
            case 2:
                typeString = "\u5173\u95ed";
                break;
            default:
                break;
        }
        return typeString;
    }

    /**
     * Types 2 and 3 have their own labels, and 3 is English. Type 1, the stored default, and any
     * unknown value return the initial string.
     */
    public String getLanguageName(int languageType) {

        String language = "\u4e2d\u6587\u7b80\u4f53";
        switch (languageType) {
            case 2:
                language = "\u4e2d\u6587\u7e41\u4f53";
                break;
            case 3:
                language = "English";
                break;
            default:
                break;
        }
        return language;
    }
}
