package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.base.ViewPager2FragmentStateAdapter;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.Amount;
import com.fennovik.android1.user.ui.account.activity.vm.WalletVM;
import com.fennovik.android1.user.ui.account.fragment.WalletTabExchangeFragment;
import com.fennovik.android1.user.ui.account.fragment.WalletTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包界面
 */
@Route
public class WalletActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private ViewPager2 viewPager;

    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView tabTwoTipText;
    private View tabOneIndicator;
    private View tabTwoIndicator;

    private Button submitButton;

    private TextView balanceText;

    private List<Fragment> fragments;

    /**
     * Read once when the activity is created. A theme change afterwards does not alter the tab
     * colours here.
     */
    private boolean darkMode = SkinUpdateManager.getInstance().isDarkMode();
    private long lastClickTime;

    private WalletVM viewModel;

    private long uid;
    private double amount;


    /**
     * Both tab handlers switch page without animation and set the button text, colours and
     * indicator to match. onPageSelected does the same for swipes.
     */
    private void selectTabOne(View ignore) {
        viewPager.setCurrentItem(0, false);
        showPayMode();
    }

    private void selectTabTwo(View ignore) {
        viewPager.setCurrentItem(1, false);
        showExchangeMode();
    }

    private void updateTabColors(boolean pay) {
        if (pay) {
            tabOneText.setTextColor(SkinCompatResources.c(this, R.color.color_theme_text_color));
            tabTwoText.setTextColor(SkinCompatResources.c(this, darkMode ? R.color.color_ccffffff : R.color.color_505B71));
        } else {
            tabTwoText.setTextColor(SkinCompatResources.c(this, R.color.color_theme_text_color));
            tabOneText.setTextColor(SkinCompatResources.c(this, darkMode ? R.color.color_ccffffff : R.color.color_505B71));
        }
    }

    private void showPayMode() {
        submitButton.setText("立即支付");

        updateTabColors(true);

        tabOneIndicator.setVisibility(View.VISIBLE);
        tabTwoIndicator.setVisibility(View.GONE);
    }

    private void showExchangeMode() {
        submitButton.setText("立即兑换");

        updateTabColors(false);

        tabOneIndicator.setVisibility(View.GONE);
        tabTwoIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * The amount travels under the key "mount". initView reads the same key, so both must change
     * together.
     */
    public static void launch(Context context, long uid, double amount) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra ("uid", uid);
        intent.putExtra ("mount", amount);
        context.startActivity(intent);
    }

    /**
     * Returns an empty string when called before initView has bound the view.
     */
    public String getBalanceText(){
        if (balanceText == null){
            return "";
        }
        return this.balanceText.getText().toString();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    WalletActivity.this.finish();
                } else if (action == 3) {
                    //跳转充值消费明细界面
                    RechargeConsumptionActivity.start(WalletActivity.this,true,0);
                }
            }
        });

        viewModel.amountResult.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> result) {
                try {
                    if (result.isSuccessed()) {
                        // The loaded balance replaces the value first shown from the launch
                        // amount.
                        balanceText.setText(StringUtils.formatAmount(String.valueOf(result.getData().getBalance())));
                    }
                } catch (Exception e) {
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vibration fires on every tap, including taps that the 1500 ms guard below
                // then ignores.
                VibratorManager.INSTANCE.vibrate();

                // Taps less than 1500 ms after the last accepted tap are dropped, so a double tap
                // sends only one request.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Page 0 is always the recharge page. Page 1 exists only when the gift exchange
                // switch was on in initView.
                int index = viewPager.getCurrentItem();
                if (index == 0) {
                    viewModel.loadPaySwitch();
                } else {
                    Fragment fragment = ListUtil.get(fragments, 1);
                    if (fragment != null && fragment instanceof WalletTabExchangeFragment) {
                        // The loading dialog stays up until wdResult reports back, whether the
                        // call succeeded or not.
                        showDialogLoading();
                        String money = ((WalletTabExchangeFragment) fragment).getInputMoney();
                        viewModel.withdraw(StringParser.parse(money, "100"));
                    }
                }
            }
        });

        viewModel.wdResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_v2;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WalletVM.class);
    }

    @Override
    protected void initView() {
        uid = getIntent().getLongExtra("uid",0);
        // Same "mount" key that launch writes; 0 when the extra is missing.
        amount = getIntent().getDoubleExtra("mount",0);
        titleBar = findViewById(R.id.commonTitleBar);
        viewPager = findViewById(R.id.vpWallet);
        tabOneText = findViewById(R.id.tvTabTextOne);
        tabTwoText = findViewById(R.id.tvTabTextTwo);
        tabTwoTipText = findViewById(R.id.tvTabTextTwoTip);
        tabOneIndicator = findViewById(R.id.vTabOne);
        tabTwoIndicator = findViewById(R.id.vTabTwo);
        submitButton = findViewById(R.id.btSubmit);

        balanceText = findViewById(R.id.tk_count);
        //绑定数据
        balanceText.setText(StringUtils.formatAmount(String.valueOf(amount/100)));

        fragments = new ArrayList<>();
        //添加充值界面
        fragments.add(WalletTabFragment.newInstance(uid,amount));
        //添加兑换界面
        if (ChannelInfoManager.INSTANCE.isGiftExchangeSwitchOn()) {
            fragments.add(WalletTabExchangeFragment.newInstance());
            tabTwoIndicator.setVisibility(View.VISIBLE);
            tabTwoText.setVisibility(View.VISIBLE);
            tabTwoTipText.setVisibility(View.VISIBLE);
        } else {
            tabTwoIndicator.setVisibility(View.GONE);
            tabTwoText.setVisibility(View.GONE);
            tabTwoTipText.setVisibility(View.GONE);
        }

        ViewPager2FragmentStateAdapter adapter = new ViewPager2FragmentStateAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays attached. The exchange fragment's
        // input can then be read whichever page is showing.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    showPayMode();
                } else {
                    showExchangeMode();
                }
            }
        });
        tabOneText.setOnClickListener(this::selectTabOne);
        tabTwoText.setOnClickListener(this::selectTabTwo);

        // The listener is set just above, so this click runs selectTabOne. The screen opens on the
        // recharge page in pay mode.
        tabOneText.performClick();

        updateTabColors(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
