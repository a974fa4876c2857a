/*
 * Shows the detail page of a CS match as a set of tabs supplied to MatchDetailESportsActivity. The
 * static launch helpers put matchId, battleId and an optional tabName into an Intent for this
 * class. The base class provides getMatchInfo, getBattleId, chatRoomParams and the tabTitles and
 * tabFragments lists, and fillTabs appends to those lists. Each tab is added only when its
 * MatchESportConfig flag returns true, and the header and bottom bar visibility also come from
 * config flags.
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
import com.fennovik.android1.match.ui.fragment.cs.CsLogESportsFragment;
import com.fennovik.android1.match.ui.fragment.cs.CsMapESportsFragment;
import com.fennovik.android1.match.ui.fragment.cs.CsPlayerESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaDataESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaOutsESportsFragment;

@Route(path = "/MATCH/CsDetailESportsActivity")
public class CsDetailESportsActivity extends MatchDetailESportsActivity {
    /**
     * 打开赛事详情页
     *
     * @param context context
     * @param matchId 赛事ID
     */
    public static void launch(Context context, String matchId) {
        // Passes an empty battle ID and a null tab name, so no tabName extra is written.
        launchDetail(context, matchId, "", null);
    }

    /**
     * Unlike launch, this forwards tabName; the battle ID is still the empty string.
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
        // A null context ends the call without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CsDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // The extra is written only for a non-null name, so a launch without a tab carries no
        // tabName key at all.
        if (tabName != null) {
            intent.putExtra("tabName", tabName);
        }
        context.startActivity(intent);
    }
    @Override
    protected void fillTabs() {
        // Every branch adds one title and one fragment together, which keeps tabTitles and
        // tabFragments the same length and in the same order. Tab order follows the branch order
        // below. matchInfo is dereferenced by the chat, live and other branches, so it must be
        // non-null when those flags are on.
        MatchInfo matchInfo = getMatchInfo();
        if (MatchESportConfig.isESportPlayerEnabled()) {
            tabTitles.add("赛况");
            // The overview tab reuses the Dota outs fragment, given the "CS_OUTS" type string and
            // the current battle ID.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "CS_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isESportDraftEnabled()) {
            tabTitles.add("聊天");
            // The chat room fragment is fetched from the router by its path and cast to Fragment.
            // The match ID fills both the room and live keys, and the league name is used as the
            // title.
            tabFragments.add((Fragment) ARouter.d().a("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .U("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .U("LIVE_ID", matchInfo.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .S("params", chatRoomParams)
                    .A());
        }
        if (MatchESportConfig.isESportVoteEnabled()) {
            tabTitles.add("直播");
            // The live tab is routed the same way but also carries LIVE_MATCH_IS_ESPORT set to 1.
            tabFragments.add((Fragment) ARouter.d().a("/SCORE/AnchorThisFragment")
                    .U("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .U("LIVE_ID", matchInfo.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .O("LIVE_MATCH_IS_ESPORT", 1)
                    .A());
        }
        if (MatchESportConfig.isESportRankEnabled()) {
            tabTitles.add("日志");
            tabFragments.add(CsLogESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportSeasonEnabled()) {
            tabTitles.add("地图");
            tabFragments.add(CsMapESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportMapEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(CsPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportTeamEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.getCommonTabFragment(matchInfo));
        }
        if (MatchESportConfig.isESportTicketEnabled()) {
            tabTitles.add("数据");
            // The data tab also reuses the Dota data fragment with this match.
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportChatEnabled()) {
            tabTitles.add("联赛");
            // The league tab comes from the CS-specific router helper, while the Dota page uses
            // getDotaLeagueFragment.
            tabFragments.add(RouterIntent.getCsLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean shouldShowHeader() {
        return MatchESportConfig.isESportCastEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.CS;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return MatchESportConfig.isESportHeroEnabled();
    }

    @Override
    public int getTabLimit() {
        // Fixed at 8 for CS, while the Dota variant returns 6.
        return 8;
    }
}
