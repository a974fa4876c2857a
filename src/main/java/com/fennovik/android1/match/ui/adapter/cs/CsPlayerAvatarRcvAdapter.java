/*
 * Shows one avatar cell per CS player, with the picture and name and a highlight for the item
 * whose isSelect() is true. Binding reads the selection flag from each item on every convert call,
 * so changing the selection means updating the items and rebinding. The picture is loaded with the
 * context passed to the constructor, while text colours are resolved through the base adapter's
 * mContext.
 */
package com.fennovik.android1.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.cs.CsPlayer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CsPlayerAvatarRcvAdapter extends BaseQuickAdapter<CsPlayer, BaseViewHolder> {
    private Context context;
    public CsPlayerAvatarRcvAdapter(List<CsPlayer> playerList, Context context) {
        super(R.layout.r_j, playerList);
        this.context = context;
    }

    //重写此方法
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsPlayer item, int position) {
        STCircleImageView imageView = helper.getView(R.id.iv_item_avatar);
        ImgLoadUtil.loadAvatarImage(context, item.getPlayerPicUrl(), imageView);
        helper.setText(R.id.tv_item_name, item.getPlayerName());

        // A selected item gets the darker skin text colour and the color_ff387fd2 border; the else
        // branch resets both, so a recycled cell does not keep the highlight.
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_item_name, SkinCompatResources.c(mContext,R.color.skin_505B71_CCFFFFFF));
            imageView.setBorderColorRes(R.color.color_ff387fd2);
        }else {
            helper.setTextColor(R.id.tv_item_name,SkinCompatResources.c(mContext,R.color.skin_9BA7BD_66FFFFFF));
            imageView.setBorderColorRes(R.color.color_ffe7f0fc);
        }
    }
}
