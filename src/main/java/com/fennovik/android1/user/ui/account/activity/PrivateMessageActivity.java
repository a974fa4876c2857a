/*
 * Shows a two-tab bottom bar under a title bar. The selection lives only in the selected state of
 * the first two children of ll_bottom_tab. initView selects tab 0, and bindEvent makes each child
 * select its own index.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.CommonViewPager;
import com.fennovik.android1.user.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageActivity extends SystemBarActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private CommonViewPager viewPager;
    private LinearLayout tabLayout;
    private CommonTitleBar titleBar;
    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Actions 1 and 2 both close the screen, and action 4 selects the second tab. The
                // single | evaluates both comparisons but gives the same result as ||.
                if(action==2|action==1){
                   finish();
                }else if(action==4){
                   selectTab(1);
                }
            }
        });
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Copies i into an effectively final local so each lambda keeps its own index.
            int index = i;
            tabLayout.getChildAt(i).setOnClickListener(view -> onTabClick(index, view));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_0z;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this).l0(true, 0.2f).i0(R.color.white).Q(R.color.white).H();
    }

    @Override
    protected void initView() {
        titleBar=(CommonTitleBar) findViewById(R.id.commonTitleBar);
        viewPager=(CommonViewPager) findViewById(R.id.vp_main_container);
        tabLayout=(LinearLayout) findViewById(R.id.ll_bottom_tab);
        selectTab(0);
    }

    @Override
    protected void initData() {

    }

    private void onTabClick(int i, View view) {
        selectTab(i);
    }

    private void selectTab(int position) {
        // Math.abs(position - 1) picks the other tab of the pair: position 0 deselects child 1,
        // and position 1 deselects child 0. The layout must therefore have at least two children.
        tabLayout.getChildAt(position).setSelected(true);
        tabLayout.getChildAt(Math.abs(position - 1)).setSelected(false);
    }

}
