/*
 * Tennis version of the live-score page. On each successful match-detail response it stores the
 * match and rebuilds the tabs through the base class. On an error it passes the code and message
 * to the shared error display. buildTabs can add up to three tabs, each enabled by its own
 * MatchTennisballConfig check, always in the same order.
 */
package com.fennovik.android1.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.config.match.MatchTennisballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.fragment.AnchorThisFragment;
import com.fennovik.android1.score.ui.detail.fragment.IndexFragment;
import com.fennovik.android1.score.ui.detail.fragment.TennisMatchOutsFragment;

/**
 * 网球
 */
@Route
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        tabTitles.clear();
        // Clearing both lists first keeps titles and fragments aligned when a retry or a later
        // response rebuilds the tabs.
        tabFragments.clear();
        if (MatchTennisballConfig.isTennisballAlertEnabled()) {
            tabTitles.add(AppUtils.getString(R.string.r_5));
            tabFragments.add(TennisMatchOutsFragment.newInstance(matchItem));
        }
        // 直播
        if (MatchTennisballConfig.isTennisballLiveEnabled()) {
            // The title comes from a string resource; the other pages use a literal title for this
            // slot.
            tabTitles.add(AppUtils.getString(R.string.w_k));
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdAsInt(), anchorId));
        }
        // 指数
        if (MatchTennisballConfig.isTennisballOddsEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams param = new IndexParams();
            // On the first build this is still the argument string, since setupTabs overwrites
            // matchId only after buildTabs returns.
            param.setMatchId("" + matchId);
            // This page sends type 5.
            param.setMatchType(5);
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
        // matchItem is assigned before setupTabs because buildTabs passes it to each fragment
        // factory and reads its match time.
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
