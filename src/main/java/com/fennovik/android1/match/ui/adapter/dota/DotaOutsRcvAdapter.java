/*
 * Binds a per-team player breakdown for a match. A header row shows team totals, logo and win
 * marker, and each player row shows hero, name, level, KDA, gold, equipment and an expandable
 * detail section. The match type is read from matchInfo at construction and picks the player
 * layout. At bind time it also decides which per-game views and which detail binder are used. Each
 * player row builds fresh nested adapters for equipment and, for DOTA, for runes. Expansion state
 * lives on each DotaOutsPlayer, and this adapter only renders it.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.DotaOutsPlayer;
import com.fennovik.android1.match.model.dota.PlayerRune;
import com.fennovik.android1.match.util.ImgUtil;
import com.fennovik.android1.match.util.MatchUtil;
import com.fennovik.android1.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 各方数据详情 -- 队伍 列表适配器
 */
public class DotaOutsRcvAdapter extends BaseMultiItemQuickAdapter<DotaOutsPlayer, BaseViewHolder> {
    /**
     * Corner radii passed to ImgUtil for the level badge background. The array is built once and
     * reused by every player row.
     */
    private final float[] cornerRadii;
    private Context context;
    private final MatchInfo matchInfo;
    private final int matchType;

    public DotaOutsRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        this.matchInfo = matchInfo;
        // The match type is captured once, so matchInfo must be non-null when the adapter is
        // built, and later changes to its type are not picked up.
        this.matchType = matchInfo.getMatchType();

        addItemType(ListItemType.TYPE_HEADER, R.layout.item_outs_team);
        // DOTA players get their own row layout, while every other game shares the generic one.
        // The header layout is the same for all games.
        if (matchType == MatchEnum.DOTA.code) {
            addItemType(ListItemType.TYPE_ITEM, R.layout.item_dota_outs_player);
        } else {
            addItemType(ListItemType.TYPE_ITEM, R.layout.item_outs_player);
        }
        cornerRadii = new float[]{0, 7, 0, 0};
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DotaOutsPlayer item, int position) {
        if (item == null) {
            return;
        }
        if (holder.getItemViewType() == ListItemType.TYPE_HEADER) {
            bindTeamItem(holder, item);
        } else {
            bindHeroItem(holder, item);
        }
        // This is registered after binding, for both row types, so taps on the expand text reach
        // the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_expand);
    }

    private void bindHeroItem(BaseViewHolder holder, DotaOutsPlayer item) {
        ImgLoadUtil.loadBannerImage(context, item.getHeroImg(), holder.getView(R.id.iv_hero_avatar));
        // The Chinese player name is preferred. An empty or null one falls back to the English
        // name.
        if (!TextUtils.isEmpty(item.getPlayerCnName())) {
            holder.setText(R.id.tv_player_name_cn, item.getPlayerCnName());
        } else {
            holder.setText(R.id.tv_player_name_cn, item.getPlayerEnName());
        }
        holder.setText(R.id.tv_hero_level, item.getStatLevel());

        // The detail section and the expand label both follow isExpandSub. When expanded, the
        // section is shown with the collapse label; when collapsed, it is hidden and the expand
        // label is shown.
        holder.setVisibleGone(R.id.rl_sub_item, item.isExpandSub());
        if (item.isExpandSub()) {
            holder.setText(R.id.tv_expand, "收起");
        } else {
            holder.setText(R.id.tv_expand, "展开");
        }

        TextView tvHeroKda = holder.getView(R.id.tv_kda_desc);
        TextView tvGold = holder.getView(R.id.tv_gold);
        ImageView ivKda = holder.getView(R.id.iv_kda);
        ImageView ivGold = holder.getView(R.id.iv_gold);
        TextView tvHeroLevel = holder.getView(R.id.tv_hero_level);

        tvHeroKda.setText(NumUtil.formatKda(item.getStatKill(), item.getStatDeath(), item.getStatAssists()));
        tvGold.setText(item.getStatGold());

        int camp = item.getCamp();
        // Camp decides the team colour. That colour is applied to the gold and KDA text, their
        // icons, and a rounded badge behind the hero level, so each side's players share one
        // colour.
        int teamColor = MatchUtil.getTeamColor(matchType, camp);
        GradientDrawable drawable = ImgUtil.createCornerRadiiDrawable(teamColor, cornerRadii);
        tvGold.setTextColor(teamColor);
        tvHeroKda.setTextColor(teamColor);
        ivKda.setColorFilter(teamColor);
        ivGold.setColorFilter(teamColor);
        tvHeroLevel.setBackground(drawable);

        bindEquipment(holder, item);

        // DOTA shows XP and gold per minute and turns the spell icons off. LOL shows two summoner
        // spell icons and KOG only the first, each with the default skill drawable as placeholder.
        // Any other type leaves these views as they are.
        if (matchType == MatchEnum.DOTA.code) {
            holder.setVisible(R.id.ll_xpm, true);
            holder.setVisible(R.id.ll_gpm, true);
            holder.setVisible(R.id.iv_skill_left, false);
            holder.setVisible(R.id.iv_skill_right, false);
            holder.setText(R.id.tv_xpm, item.getStatXpPerMin());
            holder.setText(R.id.tv_gpm, item.getStatGoldPerMin());
        } else if (matchType == MatchEnum.LOL.code) {
            holder.setVisible(R.id.ll_xpm, false);
            holder.setVisible(R.id.ll_gpm, false);
            holder.setVisible(R.id.iv_skill_left, true);
            holder.setVisible(R.id.iv_skill_right, true);
            ImgLoadUtil.loadImageWithResPlaceholder(context, item.getSummonerSpellsOneImg(), holder.getView(R.id.iv_skill_left), R.drawable.ic_skill_default);
            ImgLoadUtil.loadImageWithResPlaceholder(context, item.getSummonerSpellsTwoImg(), holder.getView(R.id.iv_skill_right), R.drawable.ic_skill_default);
        } else if (matchType == MatchEnum.KOG.code) {
            holder.setVisible(R.id.ll_xpm, false);
            holder.setVisible(R.id.ll_gpm, false);
            holder.setVisible(R.id.iv_skill_left, true);
            holder.setVisible(R.id.iv_skill_right, false);
            ImgLoadUtil.loadImageWithResPlaceholder(context, item.getSummonerSpellsOneImg(), holder.getView(R.id.iv_skill_left), R.drawable.ic_skill_default);
        }

        if (this.matchType == MatchEnum.DOTA.code) {
            bindDotaDetail(holder, item);
        } else {
            bindOtherDetail(holder, item);
        }
    }

    private void bindDotaDetail(BaseViewHolder holder, DotaOutsPlayer item) {
        holder.setText(R.id.tv_sub_kda, item.getKda());
        // The two soldier stats are joined with a slash, so values of 120 and 8 read "120/8".
        holder.setText(R.id.tv_sub_soldier, item.getStatKillSoldier() + "/" + item.getStatKillSelfSoldier());
        // The participation rate gets a percent sign appended, so 65 shows as "65%".
        holder.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");

        RecyclerView rcvSubItem = holder.getView(R.id.rcv_item_recycler);
        // A new horizontal layout manager and a new rune adapter are attached on every bind, so a
        // recycled row shows only the current player's runes.
        rcvSubItem.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        List<PlayerRune> playerRuneList = item.getPlayerRuneList();
        // A null rune list is replaced with an empty one, so the nested adapter always receives a
        // list.
        if (playerRuneList == null) {
            playerRuneList = new ArrayList<>();
        }

        DotaOutsSubRcvAdapter adapter = new DotaOutsSubRcvAdapter(context, playerRuneList);
        rcvSubItem.setAdapter(adapter);
    }

    private void bindOtherDetail(BaseViewHolder holder, DotaOutsPlayer item) {
        // Non-DOTA details add hero damage dealt and damage borne, and show the soldier stat on
        // its own rather than as a pair.
        holder.setText(R.id.tv_sub_kda, item.getKda());
        holder.setText(R.id.tv_sub_soldier, item.getStatKillSoldier());
        holder.setText(R.id.tv_sub_war_rate, item.getParticipationRate() + "%");
        holder.setText(R.id.tv_sub_damage, item.getStatHeroDamage());
        holder.setText(R.id.tv_sub_receive_damage, item.getBear());
    }

    private void bindEquipment(BaseViewHolder holder, DotaOutsPlayer item) {
        RecyclerView rcvEquipment = holder.getView(R.id.rcv_equipment);
        rcvEquipment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Nested scrolling is turned off so the equipment strip does not take part in nested
        // scrolling with the outer list.
        rcvEquipment.setNestedScrollingEnabled(false);
        // DOTA uses the six-slot equipment adapter. Other games use LolEquipmentRcvAdapter with
        // seven slots for LOL and six otherwise, as for KOG.
        if (matchType == MatchEnum.DOTA.code) {
            DotaEquipmentRcvAdapter equipmentRcvAdapter = new DotaEquipmentRcvAdapter(context, item.getEquipmentImgList());
            rcvEquipment.setAdapter(equipmentRcvAdapter);
        } else {
            int maxCount = 6;
            if (matchType == MatchEnum.LOL.code) {
                maxCount = 7;
            }
            LolEquipmentRcvAdapter equipmentRcvAdapter = new LolEquipmentRcvAdapter(context, item.getEquipmentImgList(), maxCount);
            rcvEquipment.setAdapter(equipmentRcvAdapter);
        }
    }

    private void bindTeamItem(BaseViewHolder holder, DotaOutsPlayer item) {
        // Header rows need matchInfo for the team logo and name. Without it, nothing in the header
        // is bound.
        if (matchInfo == null) {
            return;
        }
        TextView tvHeroKda = holder.getView(R.id.tv_team_kda_desc);
        TextView tvHeroGold = holder.getView(R.id.tv_team_gold);
        tvHeroGold.setText(item.getStatGold());
        tvHeroKda.setText(NumUtil.formatKda(item.getStatKill(), item.getStatDeath(), item.getStatAssists()));
        // Team totals take the same camp colour as that team's players.
        tvHeroGold.setTextColor(MatchUtil.getTeamColor(matchType, item.getCamp()));
        tvHeroKda.setTextColor(MatchUtil.getTeamColor(matchType, item.getCamp()));
        // isHostFlag decides which side of matchInfo supplies the logo and the name.
        if (item.isHostFlag()) {
            ImgLoadUtil.loadIconImage(context, matchInfo.getHostLogo(), holder.getView(R.id.iv_team_logo));
            holder.setText(R.id.tv_team_name, matchInfo.getHostName());
        } else {
            ImgLoadUtil.loadIconImage(context, matchInfo.getAwayLogo(), holder.getView(R.id.iv_team_logo));
            holder.setText(R.id.tv_team_name, matchInfo.getAwayName());
        }
        holder.setVisible(R.id.iv_item_win, item.isWin());
    }
}
