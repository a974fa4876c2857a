/*
 * Binds the right-hand half of a battle list: a header naming the stat columns and one row per
 * battle with a win marker, score, duration and icons for milestone events. Both binders read
 * matchType, which is set through setMatchType and starts at 0. Only when it equals the LOL code
 * are the dragon columns shown and the tower title widened, so it must be set before rows are
 * bound.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DotaDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {
    private int matchType;

    public DotaDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.TYPE_HEADER, R.layout.item_battle_right_header);
        addItemType(ListItemType.TYPE_ITEM, R.layout.item_battle_right);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DotaDataBattle item, int position) {
        if (item == null) {
            return;
        }

        if (holder.getItemViewType() == ListItemType.TYPE_HEADER) {
            bindTowerHeader(holder, item);
        } else {
            bindBattleStats(holder, item);
        }
    }

    private void bindBattleStats(BaseViewHolder holder, DotaDataBattle item) {
        ImageView ivItemWin = holder.getView(R.id.iv_item_win);
        // The win icon is marked selected only when isWinner equals exactly 1; any other value,
        // including 0, leaves it unselected.
        ivItemWin.setSelected(item.getIsWinner() == 1);

        // Empty or null scores fall back to "0", so a left score of "2" with an empty right score
        // shows as "2-0".
        String leftScore = TextUtils.isEmpty(item.getLeftScore()) ? "0" : item.getLeftScore();
        String rightScore = TextUtils.isEmpty(item.getRightScore()) ? "0" : item.getRightScore();
        String score = leftScore + "-" + rightScore;
        holder.setText(R.id.tv_item_score, score);
        holder.setText(R.id.tv_item_duration, item.getDurationStr());
        // The model supplies drawable resource ids directly for each milestone icon: first blood,
        // five kills, ten kills and first tower.
        holder.setImageResource(R.id.iv_item_first_blood, item.getFirstBloodId());
        holder.setImageResource(R.id.iv_item_five_kill, item.getFiveKillId());
        holder.setImageResource(R.id.iv_item_ten_kill, item.getTenKillId());
        holder.setImageResource(R.id.iv_item_first_tower, item.getFirstTowerId());
        // Dragon icons apply only to LOL. For any other match type both dragon views are passed
        // false and their images are not set.
        if (matchType == MatchEnum.LOL.code) {
            holder.setVisible(R.id.iv_item_small_dragon, true);
            holder.setVisible(R.id.fl_item_big_dragon, true);
            holder.setImageResource(R.id.iv_item_small_dragon, item.getSmallDragonId());
            holder.setImageResource(R.id.iv_item_big_dragon, item.getBigDragonId());
        } else {
            holder.setGone(R.id.iv_item_small_dragon, false);
            holder.setGone(R.id.fl_item_big_dragon, false);
        }
    }

    private void bindTowerHeader(BaseViewHolder holder, DotaDataBattle item) {
        // LOL merges first tower and first small dragon into one column title, and other games
        // title the column first tower only. The big-dragon column header follows the same LOL
        // check.
        if (matchType == MatchEnum.LOL.code) {
            holder.setText(R.id.tv_item_first_tower, "一塔/首小龙");
        } else {
            holder.setText(R.id.tv_item_first_tower, "一塔");
        }
        holder.setGone(R.id.tv_item_big_dragon, matchType == MatchEnum.LOL.code);
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}
