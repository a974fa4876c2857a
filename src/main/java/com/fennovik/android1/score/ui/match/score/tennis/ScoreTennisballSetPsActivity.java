/*
 * Lets the user choose which tennis match pushes are enabled: start, period and finish. initView
 * restores three stored booleans to the switches and counts how many are on. bindEvent then
 * attaches one shared listener that persists each change, adjusts that count, saves it as an "n/3"
 * string and posts a MatchSettingEvent on the tennis settings channel. The title bar back button
 * finishes the activity.
 */
package com.fennovik.android1.score.ui.match.score.tennis;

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

public class ScoreTennisballSetPsActivity extends SystemBarActivity {
    /**
     * Counts how many of the three push switches are on. initView builds it up and each toggle
     * adjusts it by one. For example, all three stored as on gives 3, and turning one off then
     * stores "2/3".
     */
    private int pushSettingCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.z_kj;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findView(R.id.titlebar_title);
        title.setText(this.getString(R.string.r_x));
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        CompoundButton startMatch = (CompoundButton) findView(R.id.startMatchSwitch);
        // Each switch defaults to on when nothing is stored. The 0/1 form lets the same value set
        // the switch and add to the running count.
        int t_attPushStarting_tenis = SpUtil.getBoolean("t_attPushStarting_tenis", true) ? 1 : 0;
        startMatch.setChecked(t_attPushStarting_tenis == 1);
        pushSettingCount += t_attPushStarting_tenis;
        CompoundButton midfeild = (CompoundButton) findView(R.id.midfeildSwitch);
        int t_attPushPeriod_tenis = SpUtil.getBoolean("t_attPushPeriod_tenis", true) ? 1 : 0;
        midfeild.setChecked(t_attPushPeriod_tenis == 1);
        pushSettingCount += t_attPushPeriod_tenis;
        CompoundButton finish = (CompoundButton) findView(R.id.finishSwitch);
        int t_attPushFinish_tenis = SpUtil.getBoolean("t_attPushFinish_tenis", true) ? 1 : 0;
        finish.setChecked(t_attPushFinish_tenis == 1);
        pushSettingCount += t_attPushFinish_tenis;
    }

    @Override
    protected void bindEvent() {
        findView(R.id.titlebar_back).setOnClickListener(this);

        // The switches are checked in initView before this listener is attached, so the startup
        // values are not counted twice.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            int id = buttonView.getId();
            String key = null;
            if (id == R.id.startMatchSwitch) {
                key = "t_attPushStarting_tenis";
            } else if (id == R.id.midfeildSwitch) {
                key = "t_attPushPeriod_tenis";
            } else if (id == R.id.finishSwitch) {
                key = "t_attPushFinish_tenis";
            }
            if (!TextUtils.isEmpty(key)) {
                SpUtil.putBoolean(key, isChecked);

                // The count is never recomputed from stored values. It relies on each callback
                // reflecting a real state change of one of the three switches.
                pushSettingCount += (isChecked ? 1 : -1);

                // Saves the count as text over a fixed total of 3. The broadcast carries the
                // summary key, not the key of the switch that changed.
                SpUtil.putString("t_attPushSwitchNum_tenis", pushSettingCount + "/3");
                LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("t_attPushSwitchNum_tenis", 5));
            }
        };

        ((CompoundButton) findView(R.id.startMatchSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findView(R.id.midfeildSwitch)).setOnCheckedChangeListener(listener);
        ((CompoundButton) findView(R.id.finishSwitch)).setOnCheckedChangeListener(listener);

    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume with white color resources, unlike initImmersionBar below,
        // which uses a transparent color and getNavigationBarColor().
        ImmersionBar.with(this)
                .l0(true, 0.2f)//默认状态栏字体颜色为黑色
                .i0(R.color.white)
                .Q(R.color.white)
                .H();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }
}
