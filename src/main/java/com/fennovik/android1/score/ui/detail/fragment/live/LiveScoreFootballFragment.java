/*
 * Football version of the live-score page. It reloads tabs on each successful match-detail
 * response and routes errors to the shared error display. buildTabs can add up to seven tabs in a
 * fixed order, each behind a MatchFootballConfig check. The lineup tab also depends on the match's
 * lineup flag, and one tab depends on the match status being 1. bindEvent also registers a
 * page-change listener whose callbacks do nothing.
 */
package com.fennovik.android1.score.ui.detail.fragment.live;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.fragment.AnchorThisFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballAnalysisFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.fennovik.android1.score.ui.detail.fragment.IndexFragment;
import com.fennovik.android1.score.ui.detail.fragment.MatchTipsFragment;

/**
 * 足球
 */
@Route
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        tabTitles.clear();
        // Both lists are cleared so each rebuild starts empty and titles stay index-aligned with
        // fragments.
        tabFragments.clear();
        if (MatchFootballConfig.isFootballTeamEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.r_5));
            tabFragments.add(FootballMatchOutsFragment.newInstance(matchItem));
        }
        if (MatchFootballConfig.isFootballStatsEnabled()) {
            // 直播
            tabTitles.add("直播");
            // Uses the parsed id, which is 0 when the argument was not numeric.
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdAsInt(), anchorId));
        }
        // 阵容
        if (MatchFootballConfig.isFootballHighlightEnabled()) {
            // The null check runs first so getHasLineup is not called on a missing match; only "1"
            // or "2" adds the tab, and any other value, including null, skips it.
            if (matchItem != null &&
                    ("1".equals(matchItem.getHasLineup()) || "2".equals(matchItem.getHasLineup()))) {
                tabTitles.add(AppUtils.getString(R.string.r_3));
                tabFragments.add(
                        FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
            }
        }
        // 指数
        if (MatchFootballConfig.isFootballRankEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams param = new IndexParams();
            // On the first build this is still the argument string, because setupTabs copies the
            // loaded id into matchId only after buildTabs.
            param.setMatchId("" + matchId);
            // This page sends type 1.
            param.setMatchType(1);
            if (matchItem != null) {
                param.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(param, matchItem));
        }
        // 分析
        if (MatchFootballConfig.isFootballScheduleEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.r_0));
            tabFragments.add(FootballAnalysisFragment.newInstance(matchItem));
        }
        // status becomes non-zero only by copying from matchItem in setupTabs, so this tab depends
        // on a loaded match reporting status 1; the team names are read from that match.
        if (MatchFootballConfig.isFootballPlayerEnabled() && isStatusOne()) {
            tabTitles.add(AppUtils.getString(R.string.g_e));
            tabFragments.add(
                    MatchTipsFragment.newInstance(getMatchIdAsInt(),
                            matchItem.getHostTeamName(),
                            matchItem.getGuestTeamName()));
        }
        // 专区 足球
        if (MatchFootballConfig.isFootballSeasonEnabled()) {
            // The title here is a literal string; the basketball page takes its title from a
            // string resource.
            tabTitles.add("有料");
            MaterialParams params = new MaterialParams();
            // Sends the parsed number, so a non-numeric id becomes "0".
            params.setMatchId("" + getMatchIdAsInt());
            params.setSportType("1");
            // The match time is read directly from matchItem and sent as its decimal string.
            params.setMatchTime("" + matchItem.getMatchTime());
            tabFragments.add(
                    (BaseFragment) ARouter.getInstance()
                            .build("/MATERIAL/MaterialMatchFragment")
                            .S("params", params)
                            .navigation());
        }
    }

    @Override
    protected void loadData() {
        viewModel.requestMatchDetail(getMatchIdAsInt());
    }

    @Override
    protected void bindEvent() {
        // matchItem is set before setupTabs because buildTabs reads it for the lineup check, the
        // team names and every fragment factory.
        viewModel.matchDetailData.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                handleResponse(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                matchItem = data;
                setupTabs();
            }
        });
        // All three callbacks are empty, so page changes trigger nothing from this page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
