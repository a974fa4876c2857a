/*
 * Opens a screen that hosts InfoAuditFragment for a user id passed in the "userId" extra, under a
 * title bar whose left button closes it. start() puts the id into the intent, and initView reads
 * it back, replaces null with an empty string and adds the fragment to fl_container once. The
 * status bar styling follows the current skin.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.information.R;
import com.fennovik.android1.skin.SkinUpdateManager;

@Route(path = "/INFORMATION/InfoAuditActivity")
public class InfoAuditActivity extends BaseRefreshActivity {

    private String userId;

    /**
     * The extra key here must match the one initView reads.
     */
    public static final void start(Context context, String userId) {
        Intent starter = new Intent(context, InfoAuditActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }


    @Override
    protected void bindEvent() {
        CommonTitleBar jDTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        jDTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_n;
    }

    @Override
    protected void initImmersionBar() {

        // The dark and light skins differ in the boolean passed first and in the two colour
        // resources; the 0.2f value is shared.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this).l0(false, 0.2f).i0(R.color.color_181920).Q(
                    R.color.color_181920).H();

        } else {
            ImmersionBar.with(this).l0(true, 0.2f).i0(getStatusBarColor()).Q(
                    R.color.white).H();
        }
    }

    @Override
    protected void initView() {

        userId = getIntent().getStringExtra("userId");

        // Null becomes an empty string, so the fragment always receives a non-null id through
        // newInstance.
        if (userId == null) {
            userId = "";
        }

        // The fragment is added only when the container does not already hold a restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    InfoAuditFragment.newInstance(userId)).commit();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
