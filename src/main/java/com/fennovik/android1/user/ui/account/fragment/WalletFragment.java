/*
 * Shows the signed-in user's wealth level from LoginManager and a fixed grid of three ways to
 * raise it. initView binds the views and a three-column grid, and initData fills them once. It
 * loads the avatar only when user info is present and hides the progress block when there is no
 * wealth record.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserWealthItem;
import com.fennovik.android1.user.ui.account.adapter.WalletDescAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wealth level: the level, how far to the next one, and how wealth grows.
 */
public class WalletFragment extends BaseFragment {
    private ImageView avatarImage;
    private ImageView levelImage;
    private ImageView nextLevelImage;
    private TextView progressText;
    private TextView currentLevelText;
    private TextView levelUpText;
    private View progressLayout;
    private WalletDescAdapter walletDescAdapter;

    /** onlyTab: the wealth page is the screen's only tab (the user is no anchor). */
    public static Fragment newInstance(boolean onlyTab) {
        Bundle args = new Bundle();
        args.putBoolean("onlyTab", onlyTab);
        Fragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_bz;
    }

    @Override
    protected void initView() {
        avatarImage = (ImageView) findViewById(R.id.iv_wealth_icon);
        levelImage = (ImageView) findViewById(R.id.iv_wealth_level);
        nextLevelImage = (ImageView) findViewById(R.id.iv_next_level);
        progressText = (TextView) findViewById(R.id.tv_progress);
        currentLevelText = (TextView) findViewById(R.id.tv_current_level);
        levelUpText = (TextView) findViewById(R.id.tv_level_up);
        progressLayout = findViewById(R.id.rl_progress);
        RecyclerView walletDescRCV = (RecyclerView) findViewById(R.id.rv_wealth_tab);
        // Three columns match the three tips added in initData, so they fill one row.
        walletDescRCV.setLayoutManager(new GridLayoutManager(mContext, 3));
        walletDescAdapter = new WalletDescAdapter(new ArrayList<>());
        walletDescRCV.setAdapter(walletDescAdapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Without user info, the avatar keeps whatever the layout gives it.
        if (userInfo != null) {
            ImgLoadUtil.loadDefaultImage(mContext, userInfo.getImg(), avatarImage);
        }
        UserWealth wealth = LoginManager.getUserWealth();
        // Without a wealth record, the level, progress and next-level text are not set, and their
        // block is hidden instead.
        if (wealth != null) {
            ImgLoadUtil.loadImage(mContext, wealth.getWealthLevelImg(), levelImage);
            ImgLoadUtil.loadImage(mContext, wealth.getNextWealthLevelImg(), nextLevelImage);
            currentLevelText.setText(wealth.getWealthLevelName());
            // The percentage is treated as a fraction and truncated: 0.456 becomes 45.6, then 45,
            // shown as "45%".
            progressText.setText((int) (wealth.getExperiencePercentage() * 100) + "%");
            // Tells how much wealth is still needed to reach the next level's name, built from the
            // record's difference and name.
            levelUpText.setText("还需要" + wealth.getNextWealthLevelDifferExperience() + "财富值达到" + wealth.getNextWealthLevelName());
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
        // Three fixed tips, each with its icon and a short line on how it speeds levelling:
        // recharging, sending gifts and noble status.
        List<UserWealthItem> items = new ArrayList<>();
        items.add(new UserWealthItem("充值", "充值越多 升级越快", R.drawable.e_5h));
        items.add(new UserWealthItem("送礼", "赠送礼物 增加财富", R.drawable.e_57));
        items.add(new UserWealthItem("贵族用户", "用户贵族 升级提速", R.drawable.e_fy));
        walletDescAdapter.setNewData(items);
    }
}
