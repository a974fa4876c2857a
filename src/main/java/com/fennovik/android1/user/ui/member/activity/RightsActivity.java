/*
 * Hosts RightsFragment under a title bar and passes on the rules list this screen was started
 * with.
 */
package com.fennovik.android1.user.ui.member.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.fragment.RightsFragment;

/**
 * The privilege rules page: holds RightsFragment with the rules handed in ("list_data").
 */
@Route(path = "/USER/RightsActivity")
public class RightsActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_fragment_host;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.user_member_rights));
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        RightsFragment fragment = new RightsFragment();
        Bundle args = new Bundle();
        // The list from the "list_data" extra is passed on under the key "quanyi_lsit", spelled
        // exactly as here; when the extra is missing, null is put.
        args.putParcelableArrayList("quanyi_lsit", getIntent().getParcelableArrayListExtra("list_data"));
        fragment.setArguments(args);
        // commitAllowingStateLoss avoids an exception if the state was already saved, at the cost
        // of possibly losing the transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_host, fragment)
                .commitAllowingStateLoss();
    }
}
