/*
 * Shows a team's detail screen: a collapsing header with logo, world and tournament rank, area and
 * founding date, over three tabs of fragments built in initView. initData picks sport-specific
 * backgrounds and requests the team data. Its observer stores the result in dataBean, fills the
 * header and rebuilds teamInfos, the list handed to the info fragment. The follow button toggles
 * following through matchVM. A logged-out user is sent to login instead, and the request waits in
 * pendingFollow until the login event arrives. Collapsing the app bar switches the header to solid
 * skin colors, and expanding it restores the transparent look.
 */
package com.fennovik.android1.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.circle.ui.widget.AppBarStateChangeListener;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.match.model.CompetetionTeamInfoBean;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.match.ui.fragment.CompetetionTeamDataFragment;
import com.fennovik.android1.match.ui.fragment.CompetetionTeamInfoFragment;
import com.fennovik.android1.match.ui.fragment.CompetetionTeamMatchFragment;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛队伍详情
 */
@Route(path = "/MATCH/CompetetionTeamDataDetailActivity")
public class CompetetionTeamDataDetailActivity extends BaseESportsActivity {
    private int sportId;
    private int leagueId;
    private AppBarLayout appBarLayout;
    private FrameLayout titleLayout;
    private FrameLayout bgLayout;
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView backButton;
    private FrameLayout tabLayoutBg;
    private ImageView teamLogoView;
    private ImageView titleLogoView;
    private TextView titleText;
    private TextView rankText;
    private TextView scoreText;
    private TextView areaText;
    private TextView publishTimeText;
    private ImageView collectionButton;
    private CompetitionTeamVM teamVM;
    private CommonMatchVM matchVM;
    /**
     * initTabs passes this same list object to CompetetionTeamInfoFragment; bindData clears and
     * refills it in place rather than replacing it.
     */
    private List<CompetetionTeamInfoBean> teamInfos = new ArrayList<>();
    /**
     * Set when follow is tapped while logged out; followIfPending clears it once it sends the
     * request.
     */
    private boolean pendingFollow = false;
    /**
     * Holds the latest team data. It stays null until teamData delivers a non-null result, and
     * until then onFollowClick ignores taps.
     */
    private CompetetionDataBean dataBean;

    private void initTabs() {
        // The titles line up by position with the three fragments added below: data, matches,
        // info.
        String[] titles = {"数据", "比赛", "资料"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CompetetionTeamDataFragment.newInstance(leagueId, sportId));
        fragments.add(CompetetionTeamMatchFragment.newInstance(leagueId, sportId));
        fragments.add(CompetetionTeamInfoFragment.newInstance(leagueId, sportId, teamInfos));
        CommonFragmentStateAdapter mAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // The limit equals the fragment count, 3, so every tab's fragment is kept alive while
        // switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.u(viewPager, titles);
        viewPager.setScroll(false);
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection triggers one vibration.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends the follow request stored while logged out, but only once dataBean is loaded, and
     * clears the flag so one tap sends at most one request. The boolean is true when isFollow is
     * 0, so a team that is not followed gets followed and a followed one gets unfollowed.
     */
    private void followIfPending() {
        if (pendingFollow && dataBean != null) {
            matchVM.loadStatusThree(dataBean.id, sportId, dataBean.isFollow == 0);
            pendingFollow = false;
        }
    }

    private void onLoginSuccess(Boolean loginSuccess) {
        // After the login event, waits 800 ms on the pager before running followIfPending; the
        // Boolean payload is not checked.
        viewPager.postDelayed(this::followIfPending, 800);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFollowClick(View view) {
        if (dataBean == null) {
            return;
        }
        // A logged-out tap opens login and marks the follow as pending instead of sending it now.
        if (!LoginManager.isLoggedIn()) {
            RouterIntent.openLoginRegister(getActivity());
            pendingFollow = true;
            return;
        }
        matchVM.loadStatusThree(dataBean.id, sportId, dataBean.isFollow == 0);

    }

    /**
     * getIntentData reads leagueId and sportId back, with 0 as the default for each.
     */
    public static void start(Activity activity, int leagueId, int sportId) {
        Intent intent = new Intent(activity, CompetetionTeamDataDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        activity.startActivity(intent);
    }

    private void bindData(CompetetionDataBean result) {
        titleText.setText(result.getCompetetionTeamName());
        ImgLoadUtil.loadAvatarImage(this, result.logoUrl, teamLogoView);
        ImgLoadUtil.loadAvatarImage(this, result.logoUrl, titleLogoView);
        // A rank of 0 shows "-": worldRank 12 shows "12", and 0 shows "-". An empty area or
        // founding date also shows "-".
        rankText.setText(result.worldRank == 0 ? "-" : (result.worldRank + ""));
        scoreText.setText(result.tournamentRank == 0 ? "-" : (result.tournamentRank + ""));
        areaText.setText(TextUtils.isEmpty(result.countryName) ? "-" : result.countryName);
        // The founding date string is parsed and reformatted as yyyy-MM-dd.
        publishTimeText.setText(TextUtils.isEmpty(result.establishDate) ? "-" : TimeUtil.formatDate(TimeUtil.parseDate(result.establishDate), "yyyy-MM-dd"));
        // e_y0 is the icon for isFollow 0 and e_ue the icon for any other value; the statusThree
        // observer uses the same mapping after a toggle.
        collectionButton.setImageResource(result.isFollow == 0 ? R.drawable.e_y0 : R.drawable.e_ue);
        // Clearing first keeps repeated loads from appending duplicate rows to the list the info
        // fragment holds.
        teamInfos.clear();
        CompetetionTeamInfoBean quanbuBean = new CompetetionTeamInfoBean();
        quanbuBean.leftText = "全称";
        quanbuBean.leftDrawable = R.drawable.e_k8;
        // The full-name row carries the logo URL in middleText alongside the team name.
        quanbuBean.middleText = result.logoUrl;
        quanbuBean.rightText = result.getCompetetionTeamName();
        teamInfos.add(quanbuBean);

        CompetetionTeamInfoBean saiqu = new CompetetionTeamInfoBean();
        saiqu.leftText = "赛区";
        saiqu.leftDrawable = R.drawable.e_r7;
        saiqu.rightText = TextUtils.isEmpty(result.region) ? "-" : result.region;
        teamInfos.add(saiqu);

        CompetetionTeamInfoBean nian = new CompetetionTeamInfoBean();
        nian.leftText = "选手年龄";
        nian.leftDrawable = R.drawable.e_g5;
        nian.rightText = TextUtils.isEmpty(result.playerAge) ? "-" : result.playerAge;
        teamInfos.add(nian);

        CompetetionTeamInfoBean earnings = new CompetetionTeamInfoBean();
        earnings.leftText = "总" + StringChartEncrypt.jq;
        earnings.leftDrawable = R.drawable.e_yx;
        earnings.rightText = TextUtils.isEmpty(result.totalEarnings) ? "-" : result.totalEarnings;
        teamInfos.add(earnings);

    }

    /**
     * Sets a header and tab background pair for each of four sports; a sportId that matches none
     * of these codes leaves both backgrounds unchanged.
     */
    private void updateBackground() {
        if (sportId == MatchEnum.DOTA.code) {
            bgLayout.setBackgroundResource(R.drawable.z_xb);
            tabLayoutBg.setBackgroundResource(R.drawable.z_x0);
        } else if (sportId == MatchEnum.CS.code) {
            bgLayout.setBackgroundResource(R.drawable.z_xv);
            tabLayoutBg.setBackgroundResource(R.drawable.z_xw);

        } else if (sportId == MatchEnum.LOL.code) {
            bgLayout.setBackgroundResource(R.drawable.z_y8);
            tabLayoutBg.setBackgroundResource(R.drawable.z_y6);

        } else if (sportId == MatchEnum.KOG.code) {
            bgLayout.setBackgroundResource(R.drawable.z_ye);
            tabLayoutBg.setBackgroundResource(R.drawable.z_y7);

        }
    }

    @Override
    protected void bindViewEvents() {
        backButton.setOnClickListener(this::onBackClick);
        collectionButton.setOnClickListener(this::onFollowClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed: shows the small title logo and switches title, tabs and back icon to
                // skin colors. In night mode the z_k7 back icon set first is replaced by z_ph.
                if (state == State.COLLAPSED) {
                    titleLogoView.setVisibility(View.VISIBLE);
                    titleText.setTextColor(SkinCompatResources.h().b(R.color.skin_505B71_CCFFFFFF));
                    backButton.setImageResource(R.drawable.z_k7);
                    if (SkinUpdateManager.getInstance().isNightMode()){
                        backButton.setImageResource(R.drawable.z_ph);
                    }
                    titleLayout.setBackgroundColor(SkinCompatResources.c(getContext(), R.color.skin_ffffff_181920));
                    tabLayoutBg.setBackgroundColor(SkinCompatResources.c(getContext(), R.color.skin_ffffff_181920));
                    tabLayout.setBackgroundResource(0);
                    tabLayout.setTextSelectColor(SkinCompatResources.c(getContext(),R.color.color_67B6FF));
                    tabLayout.setTextUnSelectColor(SkinCompatResources.c(getContext(),R.color.skin_505b71_696E82_ecup));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.e_3);
                } else {
                    // Any state other than collapsed hides the small logo and gives the title bar
                    // a transparent background with white text. For the four known sports,
                    // updateBackground then replaces the solid tab background that was set while
                    // collapsed.
                    titleLogoView.setVisibility(View.GONE);
                    titleText.setTextColor(AppUtils.getColor(R.color.color_white));
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    backButton.setImageResource(R.drawable.z_ph);
                    tabLayout.setBackgroundResource(R.drawable.y_k);
                    updateBackground();
                    tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
                    tabLayout.setTextUnSelectColor(Color.parseColor("#99FFFFFF"));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.s_w);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.l_2;
    }

    @Override
    protected void initData() {
        updateBackground();
        // updateBackground runs before the request, so the header has its sport background before
        // data arrives; the result comes back in the teamData observer set up in initExtraViews.
        teamVM.loadTeamData(sportId, leagueId, -1, 1);
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.q0(this)
                    .k0(false)
                    .i(false)
                    .i0(R.color.transparent)
                    .Q(R.color.white)
                    .S(true)
                    .H();
        } else {
            ImmersionBar.q0(this)
                    .k0(true)
                    .i(false)
                    .i0(R.color.transparent)
                    .Q(R.color.white)
                    .S(true)
                    .H();
        }
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
        matchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);
        backButton = findViewById(R.id.iv_back);
        teamLogoView = findViewById(R.id.iv_team_logo);
        titleLogoView = findViewById(R.id.iv_title_logo);
        titleText = findViewById(R.id.tv_center_text);
        rankText = findViewById(R.id.tv_rank_no);
        scoreText = findViewById(R.id.tv_score);
        areaText = findViewById(R.id.tv_team_area);
        publishTimeText = findViewById(R.id.tv_publish_time);
        collectionButton = findViewById(R.id.iv_collection);
        bgLayout = findViewById(R.id.fl_bg);
        titleLayout = findViewById(R.id.fl_title);
        tabLayoutBg = findViewById(R.id.fl_tablayout_bg);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // initTabs uses viewPager and tabLayout, so it runs after the findViewById calls above.
        initTabs();
    }

    @Override
    protected void observeEvent() {
        // Login success events posted on the app-wide bus release any pending follow; the
        // observation is bound to this activity's lifecycle.
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class)
                .observe(this, this::onLoginSuccess);
    }

    @Override
    protected void initExtraViews() {
        teamVM.teamData.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onSuccess(CompetetionDataBean result) {
                // A null result is ignored, which leaves dataBean and the header as they were.
                if (result == null) {
                    return;
                }
                dataBean = result;
                bindData(result);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
            }
        });
        matchVM.statusThree.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String result) {

                // Toggles the local follow flag: isFollow 0 becomes |1-0| = 1 and 1 becomes |1-1|
                // = 0, and the toast and icon then follow the new value.
                dataBean.isFollow = Math.abs(1 - dataBean.isFollow);
                ToastUtils.show(dataBean.isFollow == 1 ? "关注成功" : "取消关注成功");
                collectionButton.setImageResource(dataBean.isFollow == 0 ? R.drawable.e_y0 : R.drawable.e_ue);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                // On failure the server message is shown, and isFollow and the icon stay
                // unchanged.
                ToastUtils.show(msg);
            }
        });

    }
}
