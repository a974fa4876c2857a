/*
 * Shows the content text of one MySystemMessageInfo passed in the launching intent, under a title
 * bar whose type 2 click finishes the activity. start stores the object as a Serializable extra
 * under "info", and initData reads it back from that key after initView has bound titleBar and
 * contentView.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MySystemMessageInfo;

/**
 * 系统消息详情
 */
public class SystemMessageDetailsActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentView;

    private MySystemMessageInfo messageInfo;

    public static void start(Activity activity, MySystemMessageInfo info) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemMessageDetailsActivity.class);
        // The key must match the one read in initData, and MySystemMessageInfo has to be
        // Serializable for this putExtra overload.
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                if (type == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vk;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        // Returns the bound title bar, so it is null until initView has run.
        return titleBar;
    }

    @Override
    protected void initData() {
        messageInfo = (MySystemMessageInfo) getIntent().getSerializableExtra("info");
        // Without the extra, the content view keeps whatever text the layout gives it.
        if (messageInfo != null) {
            contentView.setText(messageInfo.getContent());
        }

    }

    @Override
    protected void initView() {
      titleBar =findViewById(R.id.commonTitleBar);
      contentView =findViewById(R.id.tvContent);
    }
}
