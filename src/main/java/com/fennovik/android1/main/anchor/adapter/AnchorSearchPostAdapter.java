/*
 * Binds each CommunityPost into a single layout by passing it to a CommunityContentView, then
 * wires clicks and sets spacing. Expand or collapse taps on the title are forwarded as ordinary
 * item clicks, with the title view as the clicked view. Avatar, name, block, comment, like, share
 * and tag views report through the base adapter's child-click callback. The showBlock field sets
 * the visibility of the block button on every row.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.widget.textview.ExpandableTextView;
import com.fennovik.android1.common.widget.textview.StatusType;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.widget.CommunityContentView;
import com.fennovik.android1.main.R;

import java.util.List;

/**
 * 社区帖子列表适配器
 */
public class AnchorSearchPostAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {

    private boolean showBlock = false;

    public AnchorSearchPostAdapter(List<CommunityPost> data) {
        super(R.layout.y_z, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, CommunityPost item, int pos) {

        CommunityContentView data = (CommunityContentView) holder.getView(R.id.communityContent);

        data.setData(item);
        // The holder is stored as the row's tag, so code that has only the item view can get back
        // to its holder.
        holder.itemView.setTag(holder);

        holder.setVisible(R.id.ivShowBlock, showBlock);

        ExpandableTextView ivExpandTv = (ExpandableTextView)data. findViewById(R.id.tvTitle);

        // A new listener is set on each bind and captures this bind's position. The item-click
        // listener is looked up only when the tap happens, so a listener set after binding still
        // receives it.
        ivExpandTv.setOnExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onExpandOrContractClick(StatusType type) {
                OnItemClickListener onItemClickListener = getOnItemClickListener();
                if(onItemClickListener != null)
                    onItemClickListener. onItemClick(AnchorSearchPostAdapter.this, ivExpandTv, pos);
            }
        }, false);

        holder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.ivShowBlock,
                R.id.avatar_comment, R.id.tv_name_comment, R.id.tv_attention,
                R.id.rlComment, R.id.rlLike, R.id.rlShare, R.id.circleTag);

        View view = holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();

        // Every row gets 11.5dp side margins and an 8dp top margin, and only the last row also
        // gets an 8dp bottom margin. Position 0 is checked first, so a one-item list gets no
        // bottom margin.
        if (pos == 0) layoutParams.setMargins(
                DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(0));
        else if (pos == getItemCount() - 1) layoutParams.setMargins(
                DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8));
        else layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8),
                DisplayUtil.dp2px(11.5f), 0);
        view.setLayoutParams(layoutParams);
    }
}
