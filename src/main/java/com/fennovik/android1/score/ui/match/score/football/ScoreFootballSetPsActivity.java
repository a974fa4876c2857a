/*
 * Shows six football push-notification switches, loads each from SpUtil with a default of on, and
 * saves every change under its own key. initView reads the six stored flags and counts the ones
 * that are on into mTrueNum. bindEvent sends all six switches through one shared listener into
 * handleSwitchChange. Each change writes the flag, moves the count by one, stores the count as an
 * "n/6" string under "f_attPushSwitchNum", and posts a MatchSettingEvent naming that key on the
 * "key_setting_event_football" bus.
 */
package com.fennovik.android1.score.ui.match.score.football;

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

public class ScoreFootballSetPsActivity extends SystemBarActivity {

    // Number of push switches currently turned on (out of six)
    private int mTrueNum = 0;

    @Override
    protected void bindEvent() {
        findView(R.id.titlebar_back).setOnClickListener(this);

        // One listener instance serves all six switches, and handleSwitchChange tells them apart
        // by view id.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            handleSwitchChange(buttonView,isChecked);
        };

        ((CompoundButton) findView(R.id.liveupSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.startMatchSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.midfeildSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.finishSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.scoreSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.redcardSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);

    }

    private void handleSwitchChange(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        // key stays null for any view id not listed below, so the guard further down skips saving,
        // counting and posting.
        String key=null;
        if(viewId==R.id.liveupSwitch){
            key="f_attPushLiveup";
        }else if(viewId==R.id.startMatchSwitch){
            key="f_attPushStart";
        }else if(viewId==R.id.midfeildSwitch){
            key="f_attPushMidfield";
        }else if(viewId==R.id.finishSwitch){
            key="f_attPushFinish";
        }else if(viewId==R.id.scoreSwitch){
            key="f_attPushScore";
        }else if(viewId==R.id.redcardSwitch){
            key="f_attPushRedcard";
        }
        if(!TextUtils.isEmpty(key)){
            SpUtil.putBoolean(key,isChecked);
            // The count is adjusted by one per toggle rather than recounted; for example, with 4
            // of 6 on, turning one off stores "3/6".
            mTrueNum=isChecked? mTrueNum+1:mTrueNum-1;
            SpUtil.putString("f_attPushSwitchNum",mTrueNum+"/6");
            // The event names the summary key, not the individual switch key, and passes 1 as its
            // second argument.
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_attPushSwitchNum", 1));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_push_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this).i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false).H();
    }

    @Override
    protected void initView() {
        TextView titleNewTv = (TextView) findView(R.id.titlebar_title);
        titleNewTv.setText(getString(R.string.football_push_setting));

        // The confirm button is hidden because every toggle is saved as soon as it happens.
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);


        CompoundButton liveupSwitch=(CompoundButton)findView(R.id.liveupSwitch);
        // A missing preference reads as true, so on first use all six switches show checked and
        // mTrueNum reaches 6.
        boolean flag= SpUtil.getBoolean("f_attPushLiveup",true);
        liveupSwitch.setChecked(flag);
        // This count built from the stored values is the baseline that handleSwitchChange later
        // raises or lowers.
        mTrueNum+=flag?1:0;

        CompoundButton startMatchSwitch=(CompoundButton)findView(R.id.startMatchSwitch);
        boolean flag2= SpUtil.getBoolean("f_attPushStart",true);
        startMatchSwitch.setChecked(flag2);
        mTrueNum+=flag2?1:0;

        CompoundButton midfeildSwitch=(CompoundButton)findView(R.id.midfeildSwitch);
        boolean flag3= SpUtil.getBoolean("f_attPushMidfield",true);
        midfeildSwitch.setChecked(flag3);
        mTrueNum+=flag3?1:0;

        CompoundButton finishSwitch=(CompoundButton)findView(R.id.finishSwitch);
        boolean flag4= SpUtil.getBoolean("f_attPushFinish",true);
        finishSwitch.setChecked(flag4);
        mTrueNum+=flag4?1:0;

        CompoundButton scoreSwitch=(CompoundButton)findView(R.id.scoreSwitch);
        boolean flag5= SpUtil.getBoolean("f_attPushScore",true);
        scoreSwitch.setChecked(flag5);
        mTrueNum+=flag5?1:0;

        CompoundButton redcardSwitch=(CompoundButton)findView(R.id.redcardSwitch);
        boolean flag6= SpUtil.getBoolean("f_attPushRedcard",true);
        redcardSwitch.setChecked(flag6);
        mTrueNum+=flag6?1:0;


    }

    @Override
    protected void processClick(View view) {
        // bindEvent registers only the back button for clicks, so that is the only id handled
        // here.
        if (view.getId() == R.id.titlebar_back) {
            finish();
        }
    }

}
