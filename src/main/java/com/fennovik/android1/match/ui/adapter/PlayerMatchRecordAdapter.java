/*
 * Shows a player's match history as a three-level node list: a date and tournament title row, a
 * match row with teams, logos and a coloured score, and per-game rows with that player's stats. h0
 * maps each node to 0, 1 or 2, the same constants the three providers return from h(). Game rows
 * pick a CS block or a MOBA block by matchType, and a tap opens the matching detail screen.
 */
package com.fennovik.android1.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.DefaultV;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.PlayerDetailMatchBattleInfo;
import com.fennovik.android1.match.model.PlayerDetailMatchRecord;
import com.fennovik.android1.match.ui.activity.CsDetailESportsActivity;
import com.fennovik.android1.match.ui.adapter.dota.DotaEquipmentRcvAdapter;
import com.fennovik.android1.match.widget.HistoryPercentLayout;
import com.fennovik.android1.match.widget.PercentThreeColorLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlayerMatchRecordAdapter extends BaseNodeAdapter {


    static class TittleProvider extends BaseNodeProvider {

        @Override
        public int h() {
            return 0;
        }

        @Override
        public int i() {
            return R.layout.n_q;
        }

        @Override
        public void a(@NotNull BaseViewHolder helper, BaseNode item) {
            // h0 gives type 0 only to PlayerDetailMatchRecord nodes, which is the class this cast
            // expects.
            PlayerDetailMatchRecord recordData = (PlayerDetailMatchRecord) item;
            String time = TimeUtil.formatTime(TimeUtil.toMillis(recordData.matchTime),"MM-dd");
            helper.setText(R.id.tv_time_title,time);
            helper.setText(R.id.tv_match_name,recordData.tournamentName);
        }


    }

    /**
     * Game row: binds one PlayerDetailMatchBattleInfo, which h0 always types as 2, into either the
     * CS block or the MOBA block of one shared layout.
     */
    static class ChildProvider extends BaseNodeProvider {
        /**
         * Index 0 holds the numeral for one, so round n maps to index n - 1, and only rounds 1 to
         * 9 have an entry.
         */
        private final char[] chineseNumerals = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};

        @Override
        public int h() {
            return 2;
        }

        @Override
        public int i() {
            return R.layout.j_f;
        }

        @Override
        public void a(@NotNull BaseViewHolder helper, BaseNode item) {
            PlayerDetailMatchBattleInfo record = (PlayerDetailMatchBattleInfo) item;
            // Both blocks are hidden first and only one is shown again, because a recycled holder
            // may still have the other block visible from a row of the other game type.
            helper.setGone(R.id.cl_moba, true);
            helper.setGone(R.id.cl_csgo, true);
            if (record.matchType == MatchEnum.CS.code) {
                helper.getView(R.id.cl_csgo).setOnClickListener(v -> openCsDetail(record, v));
                helper.setGone(R.id.cl_csgo, false);
                // record.win picks both the badge background and the label (胜利 for a win, 失败 for a
                // loss), so the two always agree.
                helper.setBackgroundResource(R.id.tv_cs_match_result, record.win ? R.drawable.z_e8 : R.drawable.z_ee);
                helper.setText(R.id.tv_cs_match_result, record.win ? "胜利" : "失败");
                helper.setText(R.id.tv_cs_match_num, getRoundTitle(record.battleId));
                helper.setText(R.id.tv_kd, "K/D " + DefaultV.orEmpty(record.kd));
                helper.setText(R.id.tv_avg, "AVG-" + DefaultV.orEmpty(record.avg));
                helper.setText(R.id.tv_kd_desc, DefaultV.orEmpty(record.kpr) + "/" + DefaultV.orEmpty(record.dpr));
                helper.setText(R.id.tv_rating, DefaultV.orEmpty(record.rating));
                helper.setText(R.id.tv_adr, DefaultV.orEmpty(record.adr));
                HistoryPercentLayout percentLayout = helper.getView(R.id.percent_kd);
                percentLayout.setShowAll(true);
                percentLayout.setLeftValue(DefaultV.orEmpty(record.kpr));
                percentLayout.setRightValue(DefaultV.orEmpty(record.dpr));
                percentLayout.setGradientColors(0xFFF6B32D, 0xFFF6B32D, 0xFF477ED8, 0xFF477ED8);
            } else {
                helper.getView(R.id.cl_moba).setOnClickListener(v -> openMobaDetail(record, v));
                helper.setGone(R.id.cl_moba, false);
                helper.setBackgroundResource(R.id.tv_match_result, record.win ? R.drawable.z_e8 : R.drawable.z_ee);
                helper.setText(R.id.tv_match_result, record.win ? "胜利" : "失败");
                helper.setText(R.id.tv_match_num, getRoundTitle(record.battleId));
                helper.setText(R.id.tv_hero_name, record.heroName);
                helper.setText(R.id.tv_kda, "KDA " + DefaultV.orEmpty(record.kda));
                helper.setText(R.id.tv_kda_desc, DefaultV.orEmpty(record.statKill) + "/" + DefaultV.orEmpty(record.statDeath) + "/" + DefaultV.orEmpty(record.statAssists));
                // DOTA rows hide the plain hero logo, the level and both summoner icons, and show
                // the DOTA logo and level. Every other MOBA type does the reverse. Both sets are
                // set on each bind, so a recycled row never mixes them.
                helper.setGone(R.id.iv_hero_logo, record.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.tv_hero_level, record.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.iv_summoner0, record.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.iv_summoner1, record.matchType == MatchEnum.DOTA.code);
                helper.setGone(R.id.iv_dota_hero_logo, record.matchType != MatchEnum.DOTA.code);
                helper.setGone(R.id.tv_dota_level, record.matchType != MatchEnum.DOTA.code);
                if (record.matchType == MatchEnum.DOTA.code) {
                    ImgLoadUtil.loadIconImage(g(), record.heroImg, helper.getView(R.id.iv_dota_hero_logo));
                    helper.setText(R.id.tv_dota_level, DefaultV.orEmpty(record.statLevel));
                } else {
                    ImgLoadUtil.loadIconImage(g(), record.heroImg, helper.getView(R.id.iv_hero_logo));
                    ImgLoadUtil.loadIconImage(g(), record.summonerSpellsOneImg, helper.getView(R.id.iv_summoner0));
                    ImgLoadUtil.loadIconImage(g(), record.summonerSpellsTwoImg, helper.getView(R.id.iv_summoner1));
                    helper.setText(R.id.tv_hero_level, DefaultV.orEmpty(record.statLevel));
                }
                PercentThreeColorLayout percentLayout = helper.getView(R.id.percent_kda);
                // The three-colour bar takes the kill, death and assist values as they are, in
                // that order.
                percentLayout.setValues(record.statKill, record.statDeath, record.statAssists);
                // The equipment grid is bound only when the list is non-empty; otherwise
                // rcv_equipment has its adapter cleared.
                if (record.equipmentImgList != null && !record.equipmentImgList.isEmpty()) {
                    RecyclerView rcvEquipment = helper.getView(R.id.rcv_equipment);
                    // The grid has three columns. The adapter gets the full list, its size, a
                    // dp_16 offset, and a last offset of dp_20 for DOTA or dp_16 otherwise.
                    rcvEquipment.setLayoutManager(new GridLayoutManager(g(), 3));
                    rcvEquipment.setAdapter(new DotaEquipmentRcvAdapter(g(), record.equipmentImgList, record.equipmentImgList.size(), g().getResources().getDimensionPixelOffset(R.dimen.dp_16),
                            record.matchType == MatchEnum.DOTA.code ? g().getResources().getDimensionPixelOffset(R.dimen.dp_20) : g().getResources().getDimensionPixelOffset(R.dimen.dp_16)));
                } else {
                    RecyclerView rcvEquipment = helper.getView(R.id.rcv_equipment);
                    // Clearing the adapter keeps a recycled holder from still showing a previous
                    // game's equipment.
                    rcvEquipment.setAdapter(null);
                }

            }
        }

        private void openMobaDetail(PlayerDetailMatchBattleInfo item, View v) {
            // Routes through RouterIntent with the game type, match id and battle id; the CS path
            // opens CsDetailESportsActivity instead.
            RouterIntent.openESportsBattle(g(),item.matchType,item.matchId,item.battleId,false);
        }

        @Override
        public void m(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            super.m(helper, view, data, position);
        }

        private String getRoundTitle(String battleId) {
            // Only the last character of battleId is read as the round number. For example, "A3"
            // gives "3", index 3 reads chineseNumerals[2] = 三, and the result is "第三局". An empty
            // battleId makes substring throw, and a last digit of 0 gives index -1, which is
            // outside the array.
            String roundId = battleId.substring(battleId.length() - 1);
            int index = StringParser.parseInt(roundId);
            return "第" + chineseNumerals[index - 1] + "局";
        }

        private void openCsDetail(PlayerDetailMatchBattleInfo record, View v) {
            CsDetailESportsActivity.launchDetail(g(), record.matchId, record.battleId, null);
        }

    }

    /**
     * Match row: draws a PlayerDetailMatchRecord with its time of day, both teams and logos, a
     * two-colour score, and an icon chosen by isExpanded(). A tap passes the row's position to
     * u().n0.
     */
    static class ContentProvider extends BaseNodeProvider {

        @Override
        public int h() {
            return 1;
        }

        @Override
        public int i() {
            return R.layout.n_8;
        }

        @Override
        public void a(@NotNull BaseViewHolder helper, BaseNode item) {
            PlayerDetailMatchRecord recordData = (PlayerDetailMatchRecord) item;
            String time = TimeUtil.formatTime(TimeUtil.toMillis(recordData.matchTime),"HH:mm");
            helper.setText(R.id.tv_time_title, time);
            helper.setText(R.id.tv_home_team_name, recordData.homeTeamName);
            ImgLoadUtil.loadIconImage(g(), recordData.hostLogo, helper.getView(R.id.iv_home_logo));
            ImgLoadUtil.loadIconImage(g(), recordData.awayLogo, helper.getView(R.id.iv_away_logo));
            helper.setText(R.id.tv_away_team_name, recordData.awayTeamName);
            helper.setText(R.id.tv_score, buildScore(DefaultV.orEmpty(recordData.hostScore), DefaultV.orEmpty(recordData.awayScore)));
            // The icon is made visible on each bind and switches between e_6v when expanded and
            // e_km otherwise.
            helper.setVisible(R.id.iv_expand, true);
            helper.setImageResource(R.id.iv_expand, recordData.isExpanded() ? R.drawable.e_6v : R.drawable.e_km);
        }

        /**
         * Colours the higher score red (0xFFF24947) and the other grey, and puts the " - "
         * separator on the grey side; a tie counts as a home lead. For example, "3" and "1" give a
         * red "3" then a grey " - 1", while "1" and "2" give a grey "1 - " then a red "2".
         * isHomeWin is true only when the away score is higher.
         */
        private SpannableStringBuilder buildScore(String homeScore, String awayScore) {
            int homeWin = StringParser.parseInt(homeScore);
            int awayWin = StringParser.parseInt(awayScore);
            boolean isHomeWin = false;
            if (homeWin >= awayWin) {
                awayScore =  " - " + awayScore;
            } else {
                isHomeWin = true;
                homeScore = homeScore + " - ";
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(TextTinter.tint(homeScore, isHomeWin ? 0xFF999999 : 0xFFF24947));
            spannableStringBuilder.append(TextTinter.tint(awayScore, isHomeWin ? 0xFFF24947 :0xFF999999));
            return spannableStringBuilder;
        }

        @Override
        public void m(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            u().n0(position);
        }


    }

    public PlayerMatchRecordAdapter() {
        k0(new TittleProvider());
        k0(new ContentProvider());
        k0(new ChildProvider());
    }

    /**
     * Title rows and match rows are both PlayerDetailMatchRecord and are told apart only by the
     * itemType field, so that field must be 0 or 1. Game nodes are always 2. Any other node class
     * gets -1, which no provider returns from h().
     */
    @Override
    protected int h0(@NotNull List<? extends BaseNode> data, int position) {
        //根据你的实体类来判断布局
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof PlayerDetailMatchRecord) {
            return ((PlayerDetailMatchRecord) baseNode).itemType;
        } else if (baseNode instanceof PlayerDetailMatchBattleInfo) {
            return 2;
        }
        return -1;
    }
}
