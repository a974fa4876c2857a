/*
 * Only initView has work. The enter tap starts the main screen with FLAG_ACTIVITY_CLEAR_TOP, then
 * finishes the guide so back does not return to it.
 */
package com.fennovik.android.xmsport.ui.splash;

import android.content.Intent;

import com.fennovik.android.R;
import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
import com.fennovik.android1.common.base.BaseActivity;

/**
 * First-start guide: one page with an enter button that opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_enter).setOnClickListener(v -> {
            startActivity(new Intent(this, JgtyMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    /**
     * No data to load; the button listener is all this screen needs.
     */
    @Override
    protected void initData() {
    }
}
