/*
 * Shows two swipeable lists, AttentionFragment and FansFragment, for the user whose id comes in
 * through launch's extras. getIntentData reads clickType, indexType and userId. initView sizes a
 * status-bar spacer and finds the views. initData then builds the tab titles and fragments,
 * connects them through a CommonFragmentStateAdapter and picks the starting tab. initData reads
 * userId, so it relies on getIntentData having run first.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.fragment.AttentionFragment;
import com.fennovik.android1.user.ui.account.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

@Route
public class UserAttentionActivity extends SystemBarActivity {
    /**
     * Picks the starting tab: 1 opens the first tab and any other value the second. It is also
     * passed to FansFragment.
     */
    private int clickType = 1;
    private ImageView backView;
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * titles and fragments are parallel lists, so the title at index i labels the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Only forwarded to FansFragment and not otherwise read here.
     */
    private int indexType;
    private String userId;

    /**
     * The extra keys written here must match the ones getIntentData reads.
     */
    public static void launch(Context context, int clickType, int indexType, String uid) {
        Intent intent = new Intent();
        intent.setClass(context, UserAttentionActivity.class);
        intent.putExtra("clickType", clickType);
        intent.putExtra("indexType", indexType);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The value passed to k0 is true only when SkinUpdateManager is not in night mode.
        ImmersionBar.q0(this).i0(R.color.transparent).Q(getNavigationBarColor()).k0(!SkinUpdateManager.getInstance().isNightMode()).H();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // If an extra is missing, the defaults apply: clickType 1, indexType 0 and userId null.
        if (getIntent() != null) {
            clickType = getIntent().getIntExtra("clickType", 1);
            indexType = getIntent().getIntExtra("indexType", 0);
            userId = getIntent().getStringExtra("userId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_bv;
    }

    @Override
    protected void initView() {
        View statusBar = findView(R.id.statusView);
        //状态栏占位高度
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        // The spacer gets exactly the status bar height, so the content below starts under the
        // transparent status bar.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusHeight;
        statusBar.setLayoutParams(params);

        backView = (ImageView) findViewById(R.id.iv_attention_back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_attention);
    }

    @Override
    protected void initData() {
        // Both titles depend on whether userId equals the logged-in uid as a string. If getUid2
        // returns 42 and userId is "42", z_cx and z_cu are used, otherwise z_cy and z_ck.
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUid2()))?R.string.z_cx:R.string.z_cy));
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUid2()))?R.string.z_cu:R.string.z_ck));
        fragments.add(AttentionFragment.newInstance(userId));
        fragments.add(FansFragment.newInstance(userId, clickType, indexType));
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.t(viewPager, titles);
        // clickType 1 selects tab 0 and any other value selects tab 1.
        tabLayout.setCurrentTab(clickType == 1 ? 0 : 1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                // Only callback b does anything: it vibrates when it fires.
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }
}
