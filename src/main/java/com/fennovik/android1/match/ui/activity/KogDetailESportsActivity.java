/*
 * Opens the KOG match detail screen and chooses which tabs it shows. The start methods put the
 * match id, a battle id and an optional tab name into an Intent. The inherited detail screen calls
 * initTabs, which adds titles and fragments in matching pairs, each pair gated by its own
 * MatchESportConfig flag. The other overrides return the match enum and the sport type, and read
 * the live and data switches from config.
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
import com.fennovik.android1.match.ui.fragment.dota.DotaOutsESportsFragment;

@Route(path = "/MATCH/KogDetailESportsActivity")
public class KogDetailESportsActivity extends MatchDetailESportsActivity {
    /**
     * Opens on the default tab: battleId is an empty string and tabName is null, so no tabName
     * extra is written.
     */
    public static void startMatch(Context context, String matchId) {
        startWithTab(context, matchId, "", null);
    }

    public static void startBattle(Context context, String matchId, String tabName) {
        startWithTab(context, matchId, "", tabName);
    }

    /**
     * Returns without doing anything when context is null. The tabName extra is only added when it
     * is non-null, so the receiver finds no extra at all rather than a null value.
     */
    public static void startWithTab(Context context, String matchId, String battleId, String tabName) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, KogDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);

        if (tabName != null) {
            intent.putExtra("tabName", tabName);
        }

        context.startActivity(intent);
    }

    @Override
    protected void initTabs() {
        // Each enabled block adds one title and one fragment, so index i of tabTitles always
        // matches index i of tabFragments. The order of the blocks is the tab order, and a
        // disabled flag drops both entries together.
        MatchInfo match = getMatchInfo();

        if (MatchESportConfig.isESportNba2kEnabled()) {
            tabTitles.add("赛况");
            tabFragments.add(DotaOutsESportsFragment.newInstance(match, "KOG_OUTS", getBattleId()));
        }

        if (MatchESportConfig.isESportCsEnabled()) {
            tabTitles.add("聊天");
            // The chat and live tabs are looked up through ARouter by path and cast to Fragment.
            // Both use the match id as room and live id and the league name as title.
            tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .U("LIVE_CHAT_ROOM_ID", match.getMatchId())
                    .U("LIVE_ID", match.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", match.getLeagueName())
                    .S("params", chatRoomParams)
                    .navigation());
        }

        if (MatchESportConfig.isESportPubgEnabled()) {
            tabTitles.add("直播");
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .U("LIVE_CHAT_ROOM_ID", match.getMatchId())
                    .U("LIVE_ID", match.getMatchId())
                    .U("LIVE_CHAT_ROOM_TITLE", match.getLeagueName())
                    .O("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }

        if (MatchESportConfig.isESportFifaEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.getEmatchOdsFragment(match));
        }

        if (MatchESportConfig.isESportValorantEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(RouterIntent.getKogDataFragment(match));
        }

        if (MatchESportConfig.isESportKogEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getKogLeagueFragment(match));
        }
    }

    @Override
    public boolean isLiveEnabled() {
        return MatchESportConfig.isESportDota2Enabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.KOG;
    }

    @Override
    public boolean isDataEnabled() {
        return MatchESportConfig.isESportHearthEnabled();
    }

    @Override
    public int getSportType() {
        return 9;
    }
}
