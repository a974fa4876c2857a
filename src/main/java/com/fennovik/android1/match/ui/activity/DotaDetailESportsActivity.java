/*
 * Shows the detail page of a DOTA match with the same structure as the CS variant. Static helpers
 * start this activity with matchId, battleId and an optional tabName. fillTabs appends
 * config-gated title and fragment pairs to the lists held by MatchDetailESportsActivity, and each
 * fragment receives the MatchInfo from getMatchInfo. The header, bottom bar and tab limit come
 * from the overrides at the end.
 */
package com.fennovik.android1.match.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.config.match.MatchESportConfig;
import com.fennovik.android1.match.ui.fragment.dota.DotaDataESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaPlayerESportsFragment;

@Route(path = "/MATCH/DotaDetailESportsActivity")
public class DotaDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * 打开赛事详情页
     *
     * @param context context
     * @param matchId 赛事ID
     */
    public static void launch(Context context, String matchId) {
        // Starts the page with an empty battle ID and no tabName extra.
        launchDetail(context, matchId, "", null);
    }

    /**
     * Forwards the requested tab name together with an empty battle ID.
     */
    public static void launchWithBattle(Context context, String matchId, String tabName) {
        launchDetail(context, matchId, "", tabName);
    }

    /**
     * 打开赛事详情页
     *
     * @param context context
     * @param matchId 赛事ID
     * @param battleId 对局ID
     * @param tabName 要打开的tab，为null时不传
     */
    public static void launchDetail(Context context, String matchId, String battleId, String tabName) {
        // Returns silently when there is no context to start the activity from.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DotaDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // The tabName key is present only when a name was given.
        if (tabName != null) intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }
    @Override
    protected void fillTabs() {
        MatchInfo matchInfo = getMatchInfo();
        tabFragments.clear();
        // Each enabled flag adds one title and one fragment, in this branch order; with every flag
        // off, no tab is added here.
        if (MatchESportConfig.isESportScoreEnabled()) {
            tabTitles.add("赛况");
            // The same DotaOutsESportsFragment backs both the overview and the lineup tab. The
            // "DOTA_OUTS" and "DOTA_BATTLE" type strings, passed along with the battle ID, are
            // what tell the two apart.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isESportEventEnabled()) {
            tabTitles.add("聊天");
            // A routed chat room fragment keyed by the match ID, titled with the league name, and
            // given the base class's chatRoomParams.
            tabFragments.add((Fragment) ARouter.d().a("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .U("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .U("LIVE_ID", matchInfo.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .S("params", chatRoomParams)
                    .A());
        }
        if (MatchESportConfig.isESportNewsEnabled()) {
            tabTitles.add("直播");
            // A live tab fragment with the same keys, plus LIVE_MATCH_IS_ESPORT set to 1.
            tabFragments.add((Fragment) ARouter.d().a("/SCORE/AnchorThisFragment")
                    .U("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .U("LIVE_ID", matchInfo.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .O("LIVE_MATCH_IS_ESPORT", 1)
                    .A());
        }
        if (MatchESportConfig.isESportLolEnabled()) {
            tabTitles.add("阵容");
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_BATTLE", getBattleId()));
        }
        if (MatchESportConfig.isESportProfileEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(DotaPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportVideoEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.getCommonTabFragment(matchInfo));
        }
        if (MatchESportConfig.isESportPromoEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportGuideEnabled()) {
            tabTitles.add("联赛");
            // The league tab comes from the Dota-specific router helper, while the CS page uses
            // getCsLeagueFragment.
            tabFragments.add(RouterIntent.getDotaLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean shouldShowHeader() {
        return MatchESportConfig.isESportSkinEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.DOTA;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return MatchESportConfig.isESportStoreEnabled();
    }

    @Override
    public int getTabLimit() {
        // Fixed at 6 for Dota, against 8 for CS.
        return 6;
    }
}
