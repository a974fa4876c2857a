/*
 * Shows a horizontal, page-snapping strip of full-width images, one per item, with no header or
 * footer. Tapping an image reports the item and its bound position to the listener.
 */
package com.fennovik.android1.main.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorSpecial;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class AnchorSpecialGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorSpecial> {

    public AnchorSpecialGroupHelper(RecyclerView recyclerView, List<AnchorSpecial> data, OnAnchorItemClickListener<AnchorSpecial> l) {
        super(recyclerView, data, l);
        // Snap one page at a time, unless a fling listener is already attached
        if(recyclerView.getOnFlingListener() == null){
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.m_w;
    }

    @Override
    public void bindItem(BaseViewHolder holder, AnchorSpecial item, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, position);
            }
        });
        ImageView itemView = (ImageView) holder.itemView;
        ImgLoadUtil.loadImageWithPlaceholder(recyclerView.getContext(), item.getImage(),itemView, R.mipmap.liebiao_bg);
    }


    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public void initHeaderView(View headerView) {

    }

    @Override
    public void initFooterView(View footerView) {

    }


}
