/*
 * Builds a settings screen with four basketball push-notification switches. Each switch starts
 * from a stored boolean that defaults to on. Toggling a switch saves its new value and adjusts a
 * running count of enabled switches. The count is stored as text such as "3/4", and an event is
 * posted on the "key_setting_event_basketball" bus. The counter field is shared state: initView
 * seeds it from the stored values, and the shared listener moves it up or down by one per toggle.
 */
package com.fennovik.android1.score.ui.match.score.basketball;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchSettingEvent;

public class ScoreBasketballSetPushActivity extends SystemBarActivity {
    /**
     * Number of the four switches that are on. It is seeded once in initView and then changed by
     * exactly one per toggle, so it matches the "n/4" text only if both steps see the same switch
     * states.
     */
    private int switchCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_basketball_set_push;
    }

    
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }

    

    @Override
    protected void initView() {
        // 标题-标签
        final TextView tvTitle = (TextView) findView(R.id.titlebar_title);
        if (tvTitle != null) {
            tvTitle.setText(getString(R.string.basketball_push_setting_title));
        }
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE); // 标题-右侧按钮
        CompoundButton liveupSwitch = (CompoundButton) findView(R.id.liveupSwitch);
        // Every key defaults to true, so with nothing stored all four switches show on and
        // switchCount ends at 4.
        boolean isLiveOn = SpUtil.getBoolean("b_attPushLiveup_basket", true);
        liveupSwitch.setChecked(isLiveOn);
        if (isLiveOn) {
            switchCount++;
        }
        CompoundButton startSwitch = (CompoundButton) findView(R.id.startMatchSwitch);
        boolean isStartOn = SpUtil.getBoolean("b_attPushStarting_basket", true);
        startSwitch.setChecked(isStartOn);
        if (isStartOn) {
            switchCount++;
        }
        CompoundButton periodSwitch = (CompoundButton) findView(R.id.midfeildSwitch);
        boolean isPeriodOn = SpUtil.getBoolean("b_attPushPeriod_basket", true);
        periodSwitch.setChecked(isPeriodOn);
        if (isPeriodOn) {
            switchCount++;
        }
        CompoundButton finishSwitch = (CompoundButton) findView(R.id.finishSwitch);
        boolean isFinishOn = SpUtil.getBoolean("b_attPushFinish_basket", true);
        finishSwitch.setChecked(isFinishOn);
        if (isFinishOn) {
            switchCount++;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // One listener serves all four switches; onSwitchCheckedChanged works out which preference
        // to write from the view id.
        CompoundButton.OnCheckedChangeListener listener = (compoundButton, isCheck) -> {
            onSwitchCheckedChanged(compoundButton, isCheck);
        };
        CompoundButton liveupSwitch = (CompoundButton) findView(R.id.liveupSwitch);
        liveupSwitch.setOnCheckedChangeListener(listener);

        CompoundButton startSwitch = (CompoundButton) findView(R.id.startMatchSwitch);
        startSwitch.setOnCheckedChangeListener(listener);

        CompoundButton periodSwitch = (CompoundButton) findView(R.id.midfeildSwitch);
        periodSwitch.setOnCheckedChangeListener(listener);

        CompoundButton finishSwitch = (CompoundButton) findView(R.id.finishSwitch);
        finishSwitch.setOnCheckedChangeListener(listener);

    }

    @Override
    protected void processClick(View view) {

        // Only the back button is handled here, and any other clicked view does nothing.
        if (view.getId() == R.id.titlebar_back) {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .l0(true, 0.2f)
                .i0(R.color.white)
                .Q(R.color.white)
                .H();
    }

    private void onSwitchCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

        // key stays null for an id not listed below, and the null makes the method skip saving,
        // counting and posting.
        String key = null;
        int switchId = compoundButton.getId();
        if (switchId == R.id.liveupSwitch) {
            key = "b_attPushLiveup_basket";
        } else if (switchId == R.id.startMatchSwitch) {
            key = "b_attPushStarting_basket";
        } else if (switchId == R.id.midfeildSwitch) {
            key = "b_attPushPeriod_basket";
        } else if (switchId == R.id.finishSwitch) {
            key = "b_attPushFinish_basket";
        }

        if (!TextUtils.isEmpty(key)) {

            SpUtil.putBoolean(key, isCheck);
            // Worked example: with all four on the count is 4; turning off the finish switch gives
            // 3, and "3/4" is stored on the next line.
            switchCount += isCheck ? 1 : -1;
            SpUtil.putString("b_attPushSwitchNum_basket", switchCount + "/4");
            // The event carries the summary key "b_attPushSwitchNum_basket" rather than the
            // toggled key, together with the number 2.
            LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent("b_attPushSwitchNum_basket", 2));

        }
    }
}
