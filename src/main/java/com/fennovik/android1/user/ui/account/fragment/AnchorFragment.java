/*
 * Shows the anchor's level page: avatar, current and next level icons, a sentence on the
 * experience still needed, a progress bar animated to the experience percentage, and a
 * three-column grid of three fixed ways to gain experience. initView finds the views and draws the
 * bar at its 8 percent minimum. initData then fills everything from LoginManager's user and anchor
 * data. A button shows or hides the wealth description together with mainLayout, and tapping
 * mainLayout hides both again.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.UserAnchor;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserWealthItem;
import com.fennovik.android1.user.ui.account.activity.UserWealthActivity;
import com.fennovik.android1.user.ui.account.adapter.WalletDescAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 主播等级详情
 * </pre>
 */
public class AnchorFragment extends BaseFragment {

    private TextView progressText;
    private ImageView avatarImage;
    private ImageView levelImage;
    private TextView wealthDescText;
    private ImageView gifImage;

    private TextView currentLevelText;
    private ImageView nextLevelImage;
    private TextView levelUpText;

    //进度条父布局
    private RelativeLayout progressLayout;
    //动画进度条
    private ImageView progressWenliImage;

    private RelativeLayout progressAniLayout;
    //主布局
    private View mainLayout;

    //显示财富说明
    private ImageView showWealthButton;
    private WalletDescAdapter walletDescAdapter;

    /**
     * 创建实例
     */
    public static Fragment newInstance() {
        // The arguments are an empty Bundle; this class reads nothing from them.
        Bundle args = new Bundle();
        Fragment fragment = new AnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_bz;
    }

    @Override
    protected void initView() {
        //子view
        mainLayout = findViewById(R.id.v_main_layout);
        showWealthButton = (ImageView) findViewById(R.id.iv_show_wealth);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressText.setTypeface(TextSpanHelper.getTypeface());
        avatarImage = (ImageView) findViewById(R.id.iv_wealth_icon);
        levelImage = (ImageView) findViewById(R.id.iv_wealth_level);
        wealthDescText = (TextView) findViewById(R.id.tv_wealth_desc);

        gifImage = (ImageView) findViewById(R.id.iv_gif_view);
        currentLevelText = (TextView) findViewById(R.id.tv_current_level);
        nextLevelImage = (ImageView) findViewById(R.id.iv_next_level);
        levelUpText = (TextView) findViewById(R.id.tv_level_up);

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);

        progressWenliImage = (ImageView) findViewById(R.id.iv_progress_wenli);

        progressAniLayout = (RelativeLayout) findViewById(R.id.rl_progress_ani);

        RecyclerView walletDescRCV = (RecyclerView) findViewById(R.id.rv_wealth_tab);
        // The grid is three columns wide and never scrolls vertically itself, so its three items
        // lay out in a single row.
        walletDescRCV.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        walletDescAdapter = new WalletDescAdapter(new ArrayList<>());
        walletDescRCV.setAdapter(walletDescAdapter);

        ImgLoadUtil.loadResourceImage(mContext, R.drawable.t_qh, gifImage);

        // Starts the bar at its minimum width, and progressText at "0%", before any anchor data is
        // read.
        updateProgressWidth(8);

        progressAniLayout.setBackgroundResource(R.drawable.t_ue);
        progressText.setText("0%");
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void bindEvent() {

        showWealthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines read wealthDescText's visibility before it changes, so mainLayout and
                // wealthDescText always end up in the same state: hidden if the description was
                // showing, shown otherwise.
                mainLayout.setVisibility(wealthDescText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                wealthDescText.setVisibility(wealthDescText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping mainLayout while the description shows hides both; otherwise the tap
                // does nothing.
                if (wealthDescText.getVisibility() == View.VISIBLE) {
                    wealthDescText.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Any exception is printed; if refreshAnchorInfo throws, the wealth grid is not filled
        // either.
        try {
            //显示主播信息
            refreshAnchorInfo();
            //list列表
            loadWealthItems();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshAnchorInfo() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadDefaultImage(mContext, userInfo.getImg(), avatarImage);
        }

        UserAnchor userAnchor = LoginManager.getUserAnchor();
        // gifImage first shows t_qc. The branches without an animation switch it to t_qh at once,
        // and an animated bar switches it when the animation ends.
        ImgLoadUtil.loadResourceImage(mContext, R.drawable.t_qc, gifImage);

        if (userAnchor != null) {

            ImgLoadUtil.loadImage(mContext, userAnchor.getAnchorLevelImg(), levelImage);
            ImgLoadUtil.loadImage(mContext, userAnchor.getNextAnchorLevelImg(), nextLevelImage);

            // For level 3 with 500 experience still needed, this reads "needs 500 experience to
            // reach level 4". Level 0 replaces it with an introduction and hides the bar.
            String levelUpDesc = "还需要" + userAnchor.getNextAnchorLevelDifferExperience() + "经验值达到" + (userAnchor.getAnchorLevel() + 1) + "级";
            if (userAnchor.getAnchorLevel() == 0) {
                levelUpDesc = "您目前直播经验值为0，再有" + userAnchor.getNextAnchorLevelDifferExperience() + "直播经验值就能获得主播特有的主播等级及标识，等你哦！";
                progressLayout.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                //进度条
                if (userAnchor.getExperiencePercentage() > 10) {
                    progressAniLayout.setBackgroundResource(R.drawable.t_y0);
                    startProgressAnimation(userAnchor.getExperiencePercentage());
                } else {
                    progressText.setText(userAnchor.getExperiencePercentage() + "%");
                    ImgLoadUtil.loadResourceImage(mContext, R.drawable.t_qh, gifImage);
                }
            }
            // The level is shown with a V prefix, so level 3 appears as "V3".
            currentLevelText.setText("V" + userAnchor.getAnchorLevel());
            levelUpText.setText(levelUpDesc);
        } else {
            // Without anchor data the bar is hidden and gifImage switches to t_qh; the level texts
            // keep the layout's own content.
            progressLayout.setVisibility(View.GONE);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.t_qh, gifImage);
        }
    }

    /**
     * 加载钱包详情
     */
    private void loadWealthItems() {
        // Three fixed entries (fan gifts, live time, noble users), each with a title, a slogan and
        // an icon, shown in the three-column grid.
        List<UserWealthItem> userWealthItemList = new ArrayList<>();
        userWealthItemList.add(new UserWealthItem("粉丝礼物", "多多收礼 快快升级", R.drawable.e_5h));
        userWealthItemList.add(new UserWealthItem("直播时间", "常播多播 增加经验", R.drawable.e_57));
        userWealthItemList.add(new UserWealthItem("贵族用户", "用户贵族 升级提速", R.drawable.e_fy));

        walletDescAdapter.setNewData(userWealthItemList);
    }

    /**
     * 开始动画
     */
    private void startProgressAnimation(float v) {
        // The duration scales with the target, 2500 ms for 100 percent, so a target of 40 runs for
        // 1000 ms and every run moves at the same speed.
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0, v).setDuration((int) (v / 100 * 2500));
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Updates stop unless the fragment's context is a UserWealthActivity that is
                // neither finishing nor destroyed, so views are not touched after that page is
                // gone. Under any other host the bar never moves.
                if (!(mContext instanceof UserWealthActivity)
                        || ((UserWealthActivity) mContext).isFinishing()
                        || ((UserWealthActivity) mContext).isDestroyed()) {
                    return;
                }

                float progress = (Float) animation.getAnimatedValue();
                // The percentage text is truncated to a whole number, so 37.8 shows as "37%".
                progressText.setText((int) progress + "%");
                updateProgressWidth(progress);
            }
        });

        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

                // Same host check as above, made before gifImage is switched to t_qh once the bar
                // has reached its target.
                if (!(mContext instanceof UserWealthActivity)
                        || ((UserWealthActivity) mContext).isFinishing()
                        || ((UserWealthActivity) mContext).isDestroyed()) {
                    return;
                }

                ImgLoadUtil.loadResourceImage(mContext, R.drawable.t_qh, gifImage);

            }
        });

        progressAnim.start();
    }

    /**
     * 更新动画宽度
     *
     * @param value 1-100
     */
    private void updateProgressWidth(float value) {

        // Values under 10 are drawn as 8, with no texture and the t_ue background, so a small bar
        // stays visible. From 10 up, the texture shows on the t_y0 background.
        if (value < 10) {
            value = 8;
            progressWenliImage.setVisibility(View.INVISIBLE);
            progressAniLayout.setBackgroundResource(R.drawable.t_ue);
        } else {
            progressWenliImage.setVisibility(View.VISIBLE);
            progressAniLayout.setBackgroundResource(R.drawable.t_y0);
        }

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) progressAniLayout.getLayoutParams();
        // The width is that percentage of the dp_214 dimension, so 50 gives half of it and 5 gives
        // 8 percent of it.
        linearParams.width = (int) (getResources().getDimension(R.dimen.dp_214) * (value / 100f));
        progressAniLayout.setLayoutParams(linearParams);
    }
}
