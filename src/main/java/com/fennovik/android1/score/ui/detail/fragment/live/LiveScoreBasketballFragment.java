/*
 * Basketball version of the live-score page. On each successful match-detail response it stores
 * the match and rebuilds the tabs through the base class. On an error it passes the code and
 * message to the shared error display. buildTabs can add up to six tabs, each behind a config
 * check. The lineup tab also requires a loaded match. The last tab's fragment is resolved by an
 * ARouter path rather than a factory method.
 */
package com.fennovik.android1.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.config.match.MatchBaseballConfig;
import com.fennovik.android1.config.match.MatchBasketballConfig;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.fragment.AnchorThisFragment;
import com.fennovik.android1.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.fennovik.android1.score.ui.detail.fragment.IndexFragment;
import com.fennovik.android1.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.fennovik.android1.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

/**
 * 篮球
 */
@Route
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        // Both lists are cleared together so the titles stay index-aligned with the fragments on
        // every rebuild.
        tabTitles.clear();
        tabFragments.clear();
        if (MatchBasketballConfig.isBasketballTicketEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.r_5));
            tabFragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItem));
        }
        // 直播
        if (MatchBasketballConfig.isBasketballScheduleEnabled()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdAsInt(), anchorId));
        }
        // 阵容
        if (MatchBasketballConfig.isBasketballOddsEnabled() && 
                (matchItem != null && "1".equals(matchItem.getHasPlayerStat()))) {
            tabTitles.add(AppUtils.getString(R.string.r_p));
            tabFragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItem));
        }
        // 指数
        if (MatchBasketballConfig.isBasketballLineupEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams param = new IndexParams();
            // matchId is still the argument string on the first build, since setupTabs overwrites
            // it only after buildTabs returns.
            param.setMatchId("" + matchId);
            // This page sends type 2.
            param.setMatchType(2);
            if (matchItem != null) {
                param.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(param, matchItem));
        }
        
        // 分析
        if (MatchBaseballConfig.isBaseballLiveEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.r_0));
            tabFragments.add(BasketballAnalysisFragment.newInstance(matchItem));
        }
        // 专区 篮球
        if (MatchFootballConfig.isFootballSeasonEnabled()) {
            // Defaults to 0 without a loaded match, so the params then carry the string "0".
            long matchTime = 0L;
            if (matchItem != null) {
                matchTime = matchItem.getMatchTime();
            }
            tabTitles.add(AppUtils.getString(R.string.r_g));
            MaterialParams params = new MaterialParams();
            // Sends the parsed number, so an unparsable id becomes "0"; IndexParams above takes
            // the raw matchId string instead.
            params.setMatchId("" + getMatchIdAsInt());
            params.setSportType("2");
            params.setMatchTime("" + matchTime);
            // navigation() creates the fragment registered under this path, and the params object
            // is attached as the "params" argument; the result is cast to BaseFragment for the tab
            // list.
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
        // matchItem is assigned before setupTabs because buildTabs reads it for the lineup
        // condition and the fragment factories.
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
    }

}
