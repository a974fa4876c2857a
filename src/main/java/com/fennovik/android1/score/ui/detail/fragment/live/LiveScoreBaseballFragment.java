/*
 * Baseball version of the live-score page. On each successful match-detail response it stores the
 * match and lets the base class rebuild the tabs. On an error it passes the code and message to
 * the shared error display. buildTabs adds up to three tabs, each enabled by its own
 * MatchBaseballConfig check, always in the same order.
 */
package com.fennovik.android1.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.config.match.MatchBaseballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.fragment.AnchorThisFragment;
import com.fennovik.android1.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.fennovik.android1.score.ui.detail.fragment.IndexFragment;

/**
 * 棒球
 */
@Route
public class LiveScoreBaseballFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        // Clearing both lists first keeps titles and fragments aligned when a retry or a later
        // response rebuilds the tabs.
        tabTitles.clear();
        tabFragments.clear();
        if (MatchBaseballConfig.isBaseballAlertEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.r_5));
            tabFragments.add(BaseballMatchOutsFragment.newInstance(matchItem));
        }
        // 直播
        if (MatchBaseballConfig.isBaseballLiveEnabled()) {
            tabTitles.add("直播");
            // Passes the parsed match id, which is 0 if the argument could not be parsed.
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdAsInt(), anchorId));
        }
        // 指数
        if (MatchBaseballConfig.isBaseballOddsEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams param = new IndexParams();
            // During the first build this is still the argument value, because setupTabs copies
            // the loaded match's id into matchId only after buildTabs returns.
            param.setMatchId("" + matchId);
            // This page sends type 3; the basketball, football and tennis pages send 2, 1 and 5.
            param.setMatchType(3);
            if (matchItem != null) {
                param.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(param, matchItem));
        }
        
    }

    @Override
    protected void loadData() {
        viewModel.requestMatchDetail(getMatchIdAsInt());
    }

    @Override
    protected void bindEvent() {
        // The order inside onSuccess matters: matchItem must be set before setupTabs, because
        // buildTabs reads it to create the tab fragments.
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
