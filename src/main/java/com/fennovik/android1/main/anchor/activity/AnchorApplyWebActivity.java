package com.fennovik.android1.main.anchor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.newWeb.WebNewNavFragment;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.main.R;

/**
 * The anchor application form that AnchorApplyProvider opens for a user with no application yet: the page
 * KEY_WEB_URL under the title KEY_WEB_TITLE, with the JS interface of type KEY_WEB_JS_TYPE.
 */
@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return findView(R.id.title_bar_web);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        getCommonTitleBar().setCenterTitle(intent.getStringExtra("KEY_WEB_TITLE"));
        initTitleBar();
        WebNewNavFragment webFragment = new WebNewNavFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", intent.getStringExtra("KEY_WEB_URL"));
        args.putString("KEY_WEB_TITLE", intent.getStringExtra("KEY_WEB_TITLE"));
        args.putInt("KEY_WEB_JS_TYPE", intent.getIntExtra("KEY_WEB_JS_TYPE", -1));
        webFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, webFragment).commitNow();
    }

    @Override
    protected void initData() {
    }
}
