/*
 * Binds AnchorVipSeat entries to rows that show an avatar, a VIP badge image and a nickname. The
 * divider under each row is indented by the dp_68 dimension, except on the last row, where the
 * indent is zero.
 */
package com.fennovik.android1.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorVipSeat;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class AnchorVipSeatAdapter extends BaseQuickAdapter<AnchorVipSeat, BaseViewHolder> {

    public AnchorVipSeatAdapter(@Nullable List<AnchorVipSeat> data) {
        super(R.layout.item_anchor_vip_seat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVipSeat item, int position) {
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivVipLevel = helper.getView(R.id.ivVipLevel);
        TextView tvName = helper.getView(R.id.tvName);

        // The avatar is loaded with the default-image helper, while the badge uses the plain
        // loader.
        ImgLoadUtil.loadDefaultImage(mContext, item.getHeadImgUrl(),ivAvatar);
        ImgLoadUtil.loadImage(mContext, item.getBadgeUrl(),ivVipLevel);
        tvName.setText(item.getNickname());

        View divideLine = helper.getView(R.id.divideLine);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divideLine.getLayoutParams();
        // Both branches set the margin, so a recycled view that was once the last row does not
        // keep the zero indent. With 3 items, only position 2 gets 0.
        if (position == getItemCount() -1)
            layoutParams.leftMargin = 0;
        else
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_68);
        divideLine.setLayoutParams(layoutParams);
    }
}
