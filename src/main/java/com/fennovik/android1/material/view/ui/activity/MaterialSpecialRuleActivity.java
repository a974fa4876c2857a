/*
 * Shows a fixed page of expert commission rules. start opens it from a Fragment or an Activity.
 * Before the layout is set, the page locks the screen to portrait. initView then pushes the
 * content below the title area and the status bar, wires the close button and fills in the rule
 * text.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.information.R;

/**
 * @Desc 特色专家规则页
 */
public class MaterialSpecialRuleActivity extends SystemBarActivity {
    private void onCloseClick(View v){
        finish();
    }
    /**
     * Launches from whichever owner is given. A Fragment starts it through itself, with its host
     * activity as the Intent context, and an Activity starts it directly. A null owner, or a
     * LifecycleOwner of any other type, does nothing.
     */
    public static void start(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, MaterialSpecialRuleActivity.class));
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            activity.startActivity(new Intent(activity, MaterialSpecialRuleActivity.class));
        }
    }
    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // A failure to lock the orientation is only printed, so the page still opens in whatever
        // orientation the system gives.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.f_4;
    }

    @Override
    protected void initView() {
        try {
            // The content's top margin is 44dp, rounded to pixels, plus the status bar height. At
            // a density of 3 with a 72px status bar, that is 132 + 72 = 204px.
            int acVideoTitleH = ScreenUtils.dpToPixelsRounded(getContext(), 44f);
            int statusbarH = StatusBarUtils.getStatusBarHeight(this);
            View root_view = findView(R.id.root_view);
            // The cast needs root_view to sit in a FrameLayout. Any exception in this block is
            // printed and the margin stays as it was.
            FrameLayout.LayoutParams layoutnew = (FrameLayout.LayoutParams) root_view.getLayoutParams();
            layoutnew.topMargin = acVideoTitleH + statusbarH;
            root_view.setLayoutParams(layoutnew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.ivClose).setOnClickListener(v->onCloseClick(v));

        TextView tv_tv_rule = (TextView) findView(R.id.tv_tv_rule);
        // The rule text is one literal, with newline-separated bullets and two StringChartEncrypt
        // fields spliced into the closing note.
        String str0 = "·初级专家无法发布收费方案，用户不抽成；\n·中级专家发布的收费方案用户可提成方案金额50%；\n·高级专家发布的收费方案用户可提成方案金额60%;\n·资深专家发布的收费方案用户可提成方案金额70%；\n·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。\n注：(不中"+ StringChartEncrypt.fh+"球钻的方案当"+StringChartEncrypt.hong_d+"时，用户获得相应提成，黑单时用户支付的球钻"+ StringChartEncrypt.fh+"到用户账户)";
        tv_tv_rule.setText(str0);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }
}
