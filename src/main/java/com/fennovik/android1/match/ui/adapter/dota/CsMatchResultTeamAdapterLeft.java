/*
 * Fills the player column of a CS match result table. convert skips null items and leaves TITLE
 * rows as inflated. Every other row loads the player's picture with Glide, showing the q_f
 * placeholder until the image arrives, and then sets the player's name.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.model.cs.CsOutsPlayer;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * One row per player with avatar and name. Rows of type ListItemType.TITLE bind nothing.
 */
public class CsMatchResultTeamAdapterLeft extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {
    /**
     * Passed to Glide.with, which ties the image request to this context.
     */
    private Context context;
    public CsMatchResultTeamAdapterLeft(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.TITLE, R.layout.r_m);
        addItemType(ListItemType.ITEM, R.layout.r_r);
        this.context = context;
    }
    //重写此方法
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (item == null)return;

        final int itemViewType = helper.getItemViewType();
        if (itemViewType ==ListItemType.TITLE){
            bindBlankRow(helper, item);
        }else {
            bindPlayerRow(helper, item);

        }
    }

    private void bindBlankRow(BaseViewHolder helper, CsOutsPlayer item) {
    }

    private void bindPlayerRow(BaseViewHolder helper, CsOutsPlayer item) {
        ImageView imageView = helper.getView(R.id.iv_cs_member_logo_left);
        Glide.with(context)
                .load(item.getPlayerPicUrl())
                .placeholder(R.mipmap.q_f)
                .into(imageView);
        // Concatenating with an empty string makes a null name appear as the text "null" instead
        // of failing.
        helper.setText(R.id.tv_cs_member_nickname,""+item.getPlayerCnName());
    }


}
