/*
 * Binds news rows with a title, a cover, a play icon shown only for media type 1, a comment
 * counter, and a divider line that is hidden under the last row.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorScheduleNews;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

public class AnchorScheduleNewsAdapter extends BaseQuickAdapter<AnchorScheduleNews, BaseViewHolder> {

    protected AnchorScheduleNewsAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleNews item, int position) {
        helper.setText(R.id.tvTitle, item.getTitle());
        ImgLoadUtil.loadCoverImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.IvImg));

        helper.getView(R.id.IvPlay).setVisibility(
                item.getMediaType() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivComment = helper.getView(R.id.ivComment);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);

        int commentCount = item.getCommentCount();
        // At 99 or more comments the icon and count switch to the highlighted resources. A count
        // of 0 or less shows the word "评论" instead of a number, e.g. 0 shows "评论" and 120 shows
        // "120" highlighted.
        if (commentCount >= 99) {
            ivComment.setImageResource(R.drawable.e_q8);
            tvCommentCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef4d4d));
        } else {
            ivComment.setImageResource(R.drawable.e_q7);
            tvCommentCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        tvCommentCount.setText(commentCount > 0 ? commentCount + "" : "评论");

        View viewLine = helper.getView(R.id.line);
        // Header rows are subtracted from the count, so with getItemCount() of 6 and one header
        // the line is hidden at position 4.
        if (position == getItemCount() - 1 - getHeaderLayoutCount()) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
