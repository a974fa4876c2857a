/*
 * Hosts MemberLevelDetailFragment under a title bar whose back action closes the screen.
 */
package com.fennovik.android1.user.ui.member.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.fragment.MemberLevelDetailFragment;

/**
 * The member level rules page: holds MemberLevelDetailFragment.
 */
@Route(path = "/USER/MemberLevelDetailActivity")
public class MemberLevelDetailActivity extends SystemBarActivity {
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
        titleBar.setCenterTitle(getString(R.string.user_member_level_rules));
        // Action 2 from the title bar finishes; other actions do nothing.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // replace leaves only the new fragment in fl_host. commitAllowingStateLoss does not throw
        // if the state was already saved, but the transaction can then be lost when that state is
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_host, MemberLevelDetailFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
