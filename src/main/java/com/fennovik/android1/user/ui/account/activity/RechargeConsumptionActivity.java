/*
 * Shows recharge and spending records, plus an exchange tab when the channel switch allows it, in
 * a pager linked to a sliding tab bar. start passes the first tab and a chargeBack flag as extras,
 * and getIntentData reads them. initView sizes the status spacer and sets the recharge button's
 * first visibility, initData builds the tabs and fragments, and bindEvent wires the back and
 * recharge buttons.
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
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.widget.QzWdRecordFragment;
import com.fennovik.android1.user.widget.RechargeFragment;
import com.fennovik.android1.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.List;

@Route
public class RechargeConsumptionActivity extends SystemBarActivity {
    private ImageView backButton;
    private ImageView rechargeButton;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Index of the tab to open, read from the intent and defaulting to 0. It must name an existing
     * tab, so 2 is valid only when the exchange tab is added.
     */
    private int indexType;

    /**
     * When true, the recharge button just finishes this screen instead of opening the wallet.
     */
    private boolean chargeBack;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no intent, both fields keep their defaults of 0 and false.
        if (getIntent() != null) {
            indexType = getIntent().getIntExtra("indexType", 0);
            chargeBack = getIntent().getBooleanExtra("chargeBack", false);
        }
    }

    @Override
    protected void initData() {
        // Titles and fragments are added in matching pairs, so tab i always shows fragment i. With
        // the switch off there are two tabs; with it on there are three.
        titles.add("充值");
        titles.add("消费");
        fragments.add(new RechargeFragment());
        fragments.add(SpendFragment.newInstance(1));
        if (ChannelInfoManager.INSTANCE.isGiftExchangeSwitchOn()) {
            titles.add("兑换");
            fragments.add(new QzWdRecordFragment());
        }
        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(stateAdapter);
        tabLayout.t(viewPager, titles);
        tabLayout.setCurrentTab(indexType);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void b(int position) {
                VibratorManager.INSTANCE.vibrate();
                // Applies the same rule on every tab change: selecting tab 0 while the channel
                // flag is on shows the button, and any other tab hides it.
                rechargeButton.setVisibility(ChannelInfoManager.INSTANCE.isRechargeVisible() && position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void a(int position) {

            }
        });
    }


    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeConsumptionActivity.this.finish();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!chargeBack) {
                    RouterIntent.openWallet(RechargeConsumptionActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_0v;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this).i0(R.color.transparent).Q(getNavigationBarColor()).k0(true).H();
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        // Sets the spacer view's height to the status bar height, so the layout below it starts
        // beneath the status bar area.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusBarHeight;
        statusView.setLayoutParams(params);
        backButton = findViewById(R.id.iv_attention_back);
        rechargeButton = findViewById(R.id.iv_recharge);
        tabLayout = findViewById(R.id.x_tab_layout_attention);
        viewPager = findViewById(R.id.vp_attention);

        // This initial visibility checks the channel flag and that the first tab shown is tab 0.
        rechargeButton.setVisibility(ChannelInfoManager.INSTANCE.isRechargeVisible() && indexType == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * The caller supplies the tab index and chargeBack, which getIntentData reads back under the
     * same extra keys.
     */
    public static void start(Context context, boolean chargeBack, int indexType) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeConsumptionActivity.class);
        intent.putExtra("indexType", indexType);
        intent.putExtra("chargeBack", chargeBack);
        context.startActivity(intent);
    }
}
