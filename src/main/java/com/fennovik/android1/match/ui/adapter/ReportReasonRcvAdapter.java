/*
 * Lists report reasons as single text items, each showing the reason text and carrying its
 * selected flag.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.ReportReason;

import org.jetbrains.annotations.NotNull;

public class ReportReasonRcvAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {
    public ReportReasonRcvAdapter() {
        super(R.layout.j_w);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ReportReason reportReason, int position) {
        if (reportReason == null) {
            return;
        }
        TextView tvReason = holder.getView(R.id.tv_item_reason);
        tvReason.setText(reportReason.getReason());
        // The TextView's selected state follows the model on every bind, so a recycled row cannot
        // keep a previous row's selection.
        tvReason.setSelected(reportReason.isSelected());
    }
}
