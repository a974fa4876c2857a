/*
 * Adapter for the user's chosen odds companies, showing each CusDataBean's name and district. A
 * long press hands the row to the OnDragAdapterListener, and onItemMove keeps the backing list in
 * the order the rows show. The remove icon is registered as a child click for the adapter's child
 * click listener.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.entity.CusDataBean;
import com.fennovik.android1.baselib.widget.drag.OnDragAdapterListener;
import com.fennovik.android1.baselib.widget.drag.OnItemMoveListener;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The user's own odds companies in their order: a long press starts dragging a row to another
 * place, the remove button (a child click) takes it out.
 */
public class MyCompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> implements OnItemMoveListener {

    private OnDragAdapterListener dragListener;

    public MyCompanyAdapter() {
        super(R.layout.item_my_company, new ArrayList<>());
    }

    public void setDragAdapterListener(OnDragAdapterListener listener) {
        this.dragListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item, int position) {
        helper.setText(R.id.tv_book, item.getCnName());
        helper.setText(R.id.tv_nation, item.getDistrict());
        helper.addOnClickListener(R.id.iv_remove);
        helper.itemView.setOnLongClickListener(v -> {
            if (dragListener != null) {
                // getAdapterPosition is read at press time because rows moved by notifyItemMoved
                // are not rebound, so convert's position may be stale.
                dragListener.onLongPress(helper, helper.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping then notifying keeps list and screen in step for a one-step move, e.g. from 2
        // to 3 exchanges items 2 and 3.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
