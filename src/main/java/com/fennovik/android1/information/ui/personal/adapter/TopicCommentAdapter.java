/*
 * Shows report reasons as tappable rows, like a 200 ms highlight-then-dispatch list, but with
 * skinned text colors. One reason is not tappable: the one equal to string h_v, when both the
 * topic content and the item's own content are empty.
 */
package com.fennovik.android1.information.ui.personal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;

import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<ReportAuthorReason, BaseViewHolder> {

    public TopicCommentAdapter(@Nullable List<ReportAuthorReason> data) {
        super(R.layout.h_j, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportAuthorReason item, int position) {
        if (item == null) {
            return;
        }
        TextView view = helper.getView(R.id.tv_reason);
        view.setText(item.getReason());

        // Because && short-circuits, getTopic is called only when the reason matches h_v, and then
        // it must not return null, since getContent is called on it.
        if (AppUtils.getString(R.string.h_v).equals(item.getReason()) && TextUtils.isEmpty(item.getTopic().getContent()) && TextUtils.isEmpty(item.getContent())) {
            view.setTextColor(SkinCompatResources.c(mContext, R.color.skin_505B71_ccffffff));
            // The listener is cleared because rows are recycled and an earlier binding of this
            // view may have set one.
            view.setOnClickListener(null);
        } else {
            view.setTextColor(SkinCompatResources.c(mContext, R.color.skin_505B71_ccffffff));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickView) {
                    OnItemClickListener onItemClickListener = getOnItemClickListener();
                    if (onItemClickListener != null) {
                        // The highlight stays for 200 ms; then the skinned color comes back and
                        // the item click listener gets the position captured at bind time.
                        view.setTextColor(view.getResources().getColor(R.color.color_67B6FF));
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setTextColor(SkinCompatResources.c(mContext, R.color.skin_505B71_ccffffff));
                                onItemClickListener.onItemClick(TopicCommentAdapter.this, clickView, position);
                            }
                        }, 200);

                    }
                }
            });
        }


    }


}
