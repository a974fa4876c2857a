/*
 * Binds the detail side of the CS battle data list. TITLE rows keep the layout exactly as
 * inflated. ITEM rows show a win marker, a "left-right" score, the map name and four images whose
 * drawable ids come directly from the item. The list starts empty and is filled through the base
 * adapter.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.dota.CsDataBattle;

import java.util.ArrayList;

public class CsDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {
    public CsDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.r_n);
        addItemType(ListItemType.ITEM, R.layout.r_f);
    }

    @Override
    protected void convert(BaseViewHolder holder, CsDataBattle item, int position) {
        if (item == null) return;
        final int itemViewType = holder.getItemViewType();
        if (itemViewType == ListItemType.TITLE) {
            bindBlankRow(holder, item);
        } else {
            bindBattleDetail(holder, item);
        }
    }

    /**
     * Rows of type ListItemType.TITLE have nothing to bind.
     */
    private void bindBlankRow(BaseViewHolder holder, CsDataBattle item) {
    }

    private void bindBattleDetail(BaseViewHolder holder, CsDataBattle item) {
        ImageView win = holder.getView(R.id.iv_item_win);
        // The selected state is true only when isWinner equals 1; any other value clears it, so a
        // recycled row does not keep an earlier winner's marker.
        win.setSelected(item.getIsWinner() == 1);

        String l = item.getLeftScore();
        String r = item.getRightScore();
        // A null or empty score becomes an empty string, so "16" with null gives "16-", and two
        // missing scores give "-".
        if (TextUtils.isEmpty(l)) l = "";
        if (TextUtils.isEmpty(r)) r = "";
        String score = l + "-" + r;
        holder.setText(R.id.tv_item_score, score);
        holder.setText(R.id.tv_item_map, item.getMapName());

        // The item getters supply drawable resource ids, which are passed on as they are.
        holder.setImageResource(R.id.iv_item_r1, item.getR1Id());
        holder.setImageResource(R.id.iv_item_r10, item.getR16Id());
        holder.setImageResource(R.id.iv_item_first_five, item.getFirstFiveId());
        holder.setImageResource(R.id.iv_item_first_ten, item.getFirstTenId());
    }
}
