/*
 * Opens the LOL match detail screen and builds its tab set. The static start methods put the match
 * id, a battle id and an optional tab name into an Intent. initTabs adds a title and a fragment in
 * matching pairs, each pair gated by its own MatchESportConfig flag. The remaining overrides
 * return the match enum and the sport type, and read the live and data switches from config.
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
import com.fennovik.android1.match.ui.fragment.MatchOdsESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaDataESportsFragment;
import com.fennovik.android1.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.fennovik.android1.match.ui.fragment.lol.LolPlayerESportsFragment;

@Route(path = "/MATCH/LolDetailESportsActivity")
public class LolDetailESportsActivity extends MatchDetailESportsActivity {
    /**
     * Opens on the default tab, with an empty battleId and no tabName extra.
     */
    public static void startMatch(Context context, String matchId) {
        startWithTab(context, matchId, "", null);
    }

    /**
     * Passes tabName through, but battleId stays an empty string here as well.
     */
    public static void startBattle(Context context, String matchId, String tabName) {
        startWithTab(context, matchId, "", tabName);
    }

    /**
     * Returns without doing anything when context is null. tabName is only put into the Intent
     * when non-null, so a null argument leaves the extra absent.
     */
    public static void startWithTab(Context context, String matchId, String battleId, String tabName) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LolDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);

        if (tabName != null) {
            intent.putExtra("tabName", tabName);
        }

        context.startActivity(intent);
    }

    @Override
    protected void initTabs() {
        // Titles and fragments are appended in lockstep, so index i of tabTitles always matches
        // index i of tabFragments. Reordering the blocks reorders the tabs, and a disabled flag
        // removes both entries of its pair.
        MatchInfo match = getMatchInfo();

        if (MatchESportConfig.isESportTournamentEnabled()) {
            tabTitles.add("赛况");
            tabFragments.add(DotaOutsESportsFragment.newInstance(match, "LOL_OUTS", getBattleId()));
        }

        if (MatchESportConfig.isESportRocketEnabled()) {
            tabTitles.add("聊天");
            // Chat and live fragments come from ARouter by path and are cast to Fragment. Both use
            // the match id for the room and live ids and the league name as title.
            tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .U("LIVE_CHAT_ROOM_ID", match.getMatchId())
                    .U("LIVE_ID", match.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", match.getLeagueName())
                    .S("params", chatRoomParams)
                    .navigation());
        }

        if (MatchESportConfig.isESportWowEnabled()) {
            tabTitles.add("直播");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .U("LIVE_CHAT_ROOM_ID", match.getMatchId())
                    .U("LIVE_ID", match.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", match.getLeagueName())
                    .O("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }

        if (MatchESportConfig.isESportCoachEnabled()) {
            tabTitles.add("阵容");
            // Reuses the same fragment class as the first tab, with the key "LOL_BATTLE" instead
            // of "LOL_OUTS". Both receive the battle id from getBattleId.
            tabFragments.add(DotaOutsESportsFragment.newInstance(match, "LOL_BATTLE", getBattleId()));
        }

        if (MatchESportConfig.isESportLadderEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(LolPlayerESportsFragment.newInstance(match));
        }

        if (MatchESportConfig.isESportMobileEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(MatchOdsESportsFragment.newInstance(match));
        }

        if (MatchESportConfig.isESportApexEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(match));
        }

        if (MatchESportConfig.isESportSc2Enabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getLolLeagueFragment(match));
        }
    }

    @Override
    public boolean isLiveEnabled() {
        return MatchESportConfig.isESportOverwatchEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.LOL;
    }

    @Override
    public boolean isDataEnabled() {
        return MatchESportConfig.isESportDataEnabled();
    }

    @Override
    public int getSportType() {
        return 7;
    }
}
