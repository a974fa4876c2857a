package com.fennovik.android1.main.anchor.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.web.WebActivity;

/**
 * The anchor application form that AnchorApplyProvider opens for a user with no application yet: a web page
 * (KEY_WEB_URL, KEY_WEB_TITLE) with the JS interface of type KEY_WEB_JS_TYPE.
 */
@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends WebActivity {
}
