/*
 * Binds a player's weapon statistics into a list with two row layouts. Only type-1 rows read the
 * item, filling in rank, icon, name, kill count and kill rate; type-0 rows are left as their
 * layout draws them.
 */
package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.DefaultV;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.PlayerDetailWeaponData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PlayerCommonWeaponAdapter extends BaseMultiItemQuickAdapter<PlayerDetailWeaponData, BaseViewHolder> {
    public PlayerCommonWeaponAdapter() {
        super(new ArrayList<PlayerDetailWeaponData>());
        addItemType(0, R.layout.j_c);
        addItemType(1, R.layout.j_h);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlayerDetailWeaponData item, int position) {
        if (item.getItemType() == 1) {
            // The rank is the raw adapter position, so any rows above it, type-0 rows included,
            // shift it. A weapon right after one such row sits at position 1 and shows "1".
            holder.setText(R.id.tv_rank, String.valueOf(position));
            ImgLoadUtil.loadIconImage(mContext, item.weaponLogo, holder.getView(R.id.iv_weapon_logo));
            holder.setText(R.id.tv_weapon_name, DefaultV.orEmpty(item.weaponName));
            holder.setText(R.id.tv_kill_count, DefaultV.orEmpty(item.killCount));
            holder.setText(R.id.tv_kill_rate, DefaultV.orEmpty(item.killRate) + "%");
        }
    }
}
