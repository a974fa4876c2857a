/*
 * Binds Anchor items into rows showing a cover image, the live title and the anchor's nickname.
 * The constructor is protected and passes 0 as the layout id to the base class.
 */
package com.fennovik.android1.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.Anchor;

import org.jetbrains.annotations.NotNull;

/**
 * 赛事直播适配器
 */
public class MatchAnchorRcvAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Reassigned from the bound row's view on each convert call, so it holds the context of the
     * row bound last.
     */
    private Context context;

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Anchor item, int position) {
        ImageView ivLive = holder.getView(R.id.iv_live);
        TextView tvTitle = holder.getView(R.id.tv_title);
        context = holder.itemView.getContext();
        // R.drawable.w_2 is passed as the placeholder argument for the cover image.
        ImgLoadUtil.loadImageWithPlaceholder(context, item.getAnchorImg(), ivLive, R.drawable.w_2);

        tvTitle.setText(item.getLiveTitle());
        holder.setText(R.id.tv_item_nickname, item.getAnchorname());
    }

    protected MatchAnchorRcvAdapter() {
        super(0);
    }
}
