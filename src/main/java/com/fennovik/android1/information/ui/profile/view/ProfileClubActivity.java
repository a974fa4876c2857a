/*
 * Shows a club's profile page: a header with logo, name, rank and record, and four tabs of club
 * content. Team and season IDs and a request type arrive as intent extras, and loadData asks
 * ProfileClubVM for club data. Two LiveData observers receive the results. One replaces the team
 * and season IDs. The other fills the header, caches the club alias and calls setupPages. It then
 * rebroadcasts the basics bean on LiveEventBus. getFragments builds the tab pages from the cached
 * alias and IDs, so their values depend on which results have arrived first.
 */
package com.fennovik.android1.information.ui.profile.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.personal.view.InfoDynamicFragment;
import com.fennovik.android1.information.ui.profile.data.ClubBasicsInfoBean;
import com.fennovik.android1.information.ui.profile.data.ClubTeamSeasonIdBean;
import com.fennovik.android1.information.ui.profile.presenter.ProfileClubVM;
import com.fennovik.android1.information.ui.profile.view.fragments.ClubDatumFragment;
import com.fennovik.android1.information.ui.profile.view.fragments.PlayerFragment;
import com.fennovik.android1.information.ui.profile.view.fragments.RaceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 个人中心 - 俱乐部
 */
public class ProfileClubActivity extends ProfileBaseActivity {
    private ProfileClubVM viewModel;

    private ImageView logoView;
    private TextView nameView;
    private MultTextView titleView;
    private MultTextView briefView;

    /**
     * Stays null until a basics result carries a team with a Chinese alias; getFragments turns
     * null or empty into "" for the dynamic tab.
     */
    private String clubAlias;

    /**
     * Start as the intent extras and may be null; a non-null teamSeasonIdData result overwrites
     * both.
     */
    private String teamId;
    private String seasonId;

    // Selects which request loads the club data; 2 is the default
    private int type = 2;

    @Override
    public int getLayoutId() {
        return R.layout.x_e;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(ProfileClubVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        logoView = findViewById(R.id.ivClubLogo);
        nameView = findViewById(R.id.tvClubName);
        titleView = findViewById(R.id.mtTitle);
        briefView = findViewById(R.id.mtClubBrief);
    }

    @Override
    protected void initData() {
        // The extras are assigned before super.initData runs, so anything it triggers already sees
        // teamId, seasonId and type; a missing "type" extra keeps the default 2.
        Intent intent = getIntent();
        if (null != intent) {
            teamId = intent.getStringExtra("teamId");
            seasonId = intent.getStringExtra("seasonId");
            type = intent.getIntExtra("type", 2);
        }
        super.initData();
    }

    @Override
    protected void loadData() {
        showPageLoading();
        // Only type 2 uses requestClubInfo; every other value, such as 1 or 3, goes to
        // requestClubInfoAlternate with the same teamId.
        if (2 == type) {
            viewModel.requestClubInfo(teamId);
        } else {
            viewModel.requestClubInfoAlternate(teamId);
        }
    }

    @Override
    protected void bindEvent() {
        // The IDs observer only stores the new teamId and seasonId, redrawing nothing; tabs built
        // later pick them up, and a null bean shows an empty page.
        super.bindEvent();
        // 俱乐部球队ID和赛季ID监听
        viewModel.teamSeasonIdData.observe(this, new LiveDataObserver<ClubTeamSeasonIdBean>() {
            @Override
            public void onSuccess(ClubTeamSeasonIdBean bean) {
                hidePageLoading();
                if (null != bean) {
                    teamId = bean.getTeamId();
                    seasonId = bean.getSeasonId();
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hidePageLoading();
                showPageError("");
            }
        });

        // 俱乐部球队基础信息监听
        viewModel.clubBasicsInfoData.observe(this, new LiveDataObserver<ClubBasicsInfoBean>() {
            // The alias is cached before showClubBasics so it is already set when setupPages there
            // builds the tabs; a null bean shows the empty page instead.
            @Override
            public void onSuccess(ClubBasicsInfoBean bean) {
                hidePageLoading();
                if (null != bean) {
                    ClubBasicsInfoBean.TeamBean teamBean = bean.getTeam();
                    if (null != teamBean) {
                        clubAlias = teamBean.getCnAlias();
                    }

                    hidePageLoading();
                    // After the header is drawn, the same bean is posted under the
                    // KEY_DISPATCH_CLUB_BASICS_INF0_EVENT key to any LiveEventBus subscriber.
                    showClubBasics(bean);

                    // 分发一下
                    LiveEventBus.get("KEY_DISPATCH_CLUB_BASICS_INF0_EVENT", ClubBasicsInfoBean.class)
                            .post(bean);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hidePageLoading();
                showPageError("");
            }
        });
    }

    /***
     * 加载并显示球队基础信息
     * @param bean 基础信息
     */
    private void showClubBasics(ClubBasicsInfoBean bean) {
        // Pages are set up first, so the tabs exist even when team or rank data below is missing.
        setupPages();
        String[] titles = new String[]{getString(R.string.l_v),
                getString(R.string.l_w),
                getString(R.string.l_b)};
        titleView.setTexts(titles);

        // 显示资料数据
        ClubBasicsInfoBean.TeamBean teamBean = bean.getTeam();
        // 显示赛况数据
        ClubBasicsInfoBean.TeamRankBean teamRank = bean.getTeamRank();

        if (null != teamBean) nameView.setText(teamBean.getCnName());

        // Logo and brief line are drawn only when a rank entry exists; with 10 wins, 3 draws and 5
        // losses the middle text reads "10胜3平5负".
        if (null != teamRank) {
            ImgLoadUtil.loadMipmapImage(mContext, teamRank.getLogo(), logoView);

            int win = teamRank.getWin();
            int draw = teamRank.getDraw();
            int lost = teamRank.getLost();
            briefView.setTexts(teamRank.getTeamRank()+"", win+"胜"+draw+"平"+lost+"负", bean.getRecentRecords());
        }
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The fragment order must match the four titles in getTabTitles, since both lists describe
        // the same tabs by position.
        fragments.add(InfoDynamicFragment.newInstance(TextUtils.isEmpty(clubAlias) ? "" : clubAlias));
        // Player and race tabs get the IDs as they stand at this call, which is either the extras
        // or the last teamSeasonIdData result.
        fragments.add(PlayerFragment.newInstance(teamId, seasonId));
        fragments.add(RaceFragment.newInstance(teamId, seasonId));
        fragments.add(new ClubDatumFragment());
        return fragments;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{
                AppUtils.getString(R.string.l_z),
                AppUtils.getString(R.string.l_2),
                AppUtils.getString(R.string.l_3),
                AppUtils.getString(R.string.l_4)
        };
    }
}
