/*
 * Hosts either the common-problems page or the feedback page in a single-page ViewPager, chosen by
 * the type extra passed through launch. The title in initView and the page in initData use the
 * same type test, so they always agree. Both methods depend on getIntentData having set type
 * first.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.BaseFragmentAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.widget.ProblemFragment;
import com.fennovik.android1.user.widget.ReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des:意见与反馈
 */
public class UserFeedbackActivity extends SystemBarActivity {
    private ViewPager viewPager;
    private CommonTitleBar titleBar;
    /**
     * Defaults to 1, so with no extra the screen shows ProblemFragment.
     */
    private int type = 1;

    public static void launch(FragmentActivity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(activity, UserFeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar actions 1 and 2 both close the screen.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Unlike UserAttentionActivity, k0 always receives false here regardless of night mode.
        ImmersionBar.q0(this).i0(R.color.transparent).Q(getNavigationBarColor()).k0(false).H();
    }


    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A null intent leaves type at its default of 1.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_w0;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // Type 1 shows the problem title, and any other value shows the feedback title.
        titleBar.setCenterTitle(type==1?"常见问题":"意见反馈");
        viewPager = findViewById(R.id.vp_feedback);
    }


    @Override
    protected void initData() {
        List<String> strings = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Exactly one page is created, with its title added at the same index.
        if (type == 1) {
            strings.add("常见问题");
            fragmentList.add(new ProblemFragment());
        } else {
            strings.add("意见反馈");
            fragmentList.add(new ReportFragment());
        }
        // The adapter receives the fragment list and its matching title list, one entry each.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, strings);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
