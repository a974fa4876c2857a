/*
 * Sets up a CommonTitleBar for subclasses. initTitleBar fills in the page title, sets the custom
 * centre view, routes title bar clicks to the back or right-click handlers, and shows or hides the
 * bar. Subclasses supply the bar and the title, and back finishes the activity by default.
 */
package com.fennovik.android1.common.base.template;

import android.view.View;

import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;

/**
 * 模板: 带标题栏
 */
abstract class TitleBarActivity extends BaseRefreshActivity {
    @Override
    protected abstract CommonTitleBar getCommonTitleBar();

    /**
     * 初始化title
     */
    protected void initTitleBar() {
        // With no title bar the rest of the setup is skipped, so no listener or visibility change
        // is applied.
        if (getCommonTitleBar() == null) return;
        if (getCommonTitleBar().getCenterTextView() != null)
            getCommonTitleBar().getCenterTextView().setText(getPageTitle());
        View customLeft = getCommonTitleBar().getCenterCustomView();
        if (customLeft != null)
            getCommonTitleBar().setCenterView(customLeft);//自定义布局
        getCommonTitleBar().setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 to 4 all lead to onTitleBack and action 9 leads to onTitleRightClick;
                // any other action is ignored.
                if (action == 2 || action == 1) {
                    onTitleBack();
                } else if (action == 4 || action == 3) {
                    onTitleBack();
                } else if (action == 9) {
                    onTitleRightClick();
                }
            }
        });
        // isTitleBarVisible defaults to true; when an override returns false the bar is set to
        // GONE, so it also takes no space in the layout.
        if (isTitleBarVisible())
            getCommonTitleBar().setVisibility(View.VISIBLE);
        else
            getCommonTitleBar().setVisibility(View.GONE);
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    protected void onTitleBack() {
        finish();
    }

    protected void onTitleRightClick() {

    }

    protected abstract String getPageTitle();
}
