/*
 * Keeps one on/off preference: the checkbox starts from the SpUtil boolean "personalized_push",
 * and each click writes its new state back. bindEvent uses both views that initView finds, so
 * initView must run first.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.hook.HookUtil;
import com.fennovik.android1.user.R;

public class PersonalizedPsActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CheckBox floatPlayCheckBox;

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vf;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if(action==2){
                    PersonalizedPsActivity.this.finish();
                }
            }
        });
        // setChecked does not fire an OnClickListener, so restoring the saved value does not write
        // it back; only a user tap saves.
        floatPlayCheckBox.setOnClickListener(this::savePushSetting);
        floatPlayCheckBox.setChecked(SpUtil.getBoolean("personalized_push"));
        HookUtil.hookCheckedChangeListener(floatPlayCheckBox);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar=(CommonTitleBar) findViewById(R.id.commonTitleBar);
        floatPlayCheckBox= (CheckBox) findView(R.id.cb_setting_float_play);
    }

    private void savePushSetting(View v) {
        // isChecked already reflects the toggle when the click listener runs, so the stored value
        // is the new state.
        SpUtil.putBoolean("personalized_push",floatPlayCheckBox.isChecked());
    }



}
