/*
 * Shows one report reason per row as tappable text. A tap turns the text a highlight color, and
 * after 200 ms the color goes back and the adapter's item click listener runs with the position
 * bound to the row, so the pressed state shows before the listener acts.
 */
package com.fennovik.android1.information.ui.personal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;

import java.util.List;

public class TipOffAdapter extends BaseQuickAdapter<ReportAuthorReason, BaseViewHolder> {

    public TipOffAdapter(@Nullable List<ReportAuthorReason> data) {
        super(R.layout.h_j, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportAuthorReason item, int position) {
        // A null item returns early, so a recycled row keeps the text and listener from its last
        // binding.
        if (item == null) {
            return;
        }
        int size = getData().size();

        TextView view = helper.getView(R.id.tv_reason);
        view.setText(item.getReason());
        // The click is handled on the text view itself; when no item click listener is set, the
        // tap neither changes the color nor does anything else.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                OnItemClickListener onItemClickListener = getOnItemClickListener();
                if (onItemClickListener != null) {
                    view.setTextColor(view.getResources().getColor(R.color.color_2f84ff));
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setTextColor(view.getResources().getColor(R.color.color_ff333333));
                            // The position is the one captured when the row was bound, not read
                            // again when the delay ends.
                            onItemClickListener.onItemClick(TipOffAdapter.this, clickView, position);
                        }
                    }, 200);

                }
            }
        });


    }


}
