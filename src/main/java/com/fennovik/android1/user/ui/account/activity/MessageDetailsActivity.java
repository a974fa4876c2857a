/*
 * Shows a single system message passed in the launching intent: initView looks up the title bar
 * and three text views, initData fills them from the parcelable "info" extra, and bindEvent lets
 * the title bar close the screen.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.SystemMessagerBean;

public class MessageDetailsActivity extends SystemBarActivity {

    private TextView titleText;
    private TextView createTimeText;
    private TextView contentText;
    private CommonTitleBar titleBar;
    private SystemMessagerBean messageBean;

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only action 2 finishes the activity; every other title bar action is ignored.
                if(action==2){
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_ve;
    }

    @Override
    protected void initData() {
        messageBean = getIntent().getParcelableExtra("info");
        // With no "info" extra, the three text views keep whatever text the layout gives them.
        if(messageBean!=null){
            titleText.setText(messageBean.getTitle());
            createTimeText.setText(messageBean.getCreateTs());
            contentText.setText(messageBean.getContent());
        }
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar)findViewById(R.id.commonTitleBar);
        titleText = (TextView)findViewById(R.id.tvTitle);
        createTimeText = (TextView)findViewById(R.id.tvCreateTs);
        contentText = (TextView)findViewById(R.id.tvContent);
    }

    @Override
    protected void processClick(View view) {

    }
}
