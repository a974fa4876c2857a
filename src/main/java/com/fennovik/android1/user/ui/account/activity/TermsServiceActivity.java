/*
 * Shows one of two fixed text pages chosen by an int "type" extra: 0 selects one pair of title and
 * content strings, and any other value selects the other pair. initView binds the title bar and
 * content view, bindEvent routes title bar clicks to onTitleBarClick, and initData fills in the
 * texts.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;

public class TermsServiceActivity extends SystemBarActivity {
    private TextView contentView;
    private CommonTitleBar titleBar;

    public static void start(Context activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, TermsServiceActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private void onTitleBarClick(View v, int type, String title) {
        // Only click type 2 finishes the activity.
        if (type == 2) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::onTitleBarClick
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vj;
    }

    private int type;

    @Override
    protected void initData() {
        // A missing extra reads as 0, which selects the first page.
        type = getIntent().getIntExtra("type", 0);

        TextView centertitle = titleBar.getCenterTextView();
        if (type == 0) {
            // The title is set only when the title bar has a center view, and a failure there is
            // printed without stopping the content text from being set.
            if (centertitle != null) {
                try {
                    centertitle.setText(getResources().getString(R.string.z_75));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentView.setText(getResources().getString(R.string.z_7p));
        } else {
            if (centertitle != null) {
                try {
                    centertitle.setText(getResources().getString(R.string.z_7z));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentView.setText(getResources().getString(R.string.z_72));
        }
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    protected void processClick(View view) {

    }
}
