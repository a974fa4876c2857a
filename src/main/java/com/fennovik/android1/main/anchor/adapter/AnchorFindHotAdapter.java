/*
 * Binds a multi-type list of hot-find entries into a RecyclerView and spaces its rows. Each bind
 * switches on the item type to one of three per-type handlers. It then sets the row's margins so
 * every row gets 12dp at left, top and right, and only the last row also gets a 12dp bottom
 * margin.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorFindHotData;
import com.fennovik.android1.common.utils.DisplayUtil;

public class AnchorFindHotAdapter extends BaseMultiItemQuickAdapter<AnchorFindHotData, BaseViewHolder> {

    protected AnchorFindHotAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorFindHotData item, int position) {
        switch (item.getItemType()) {
            case 1:
                handleTypeOne();
                break;
            case 2:
                handleTypeTwo();
                break;
            case 3:
                handleTypeThree();
                break;
        }

        View itemView = helper.itemView;
        // The cast requires the row to sit directly in a RecyclerView, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        if (position == getItemCount() - 1) {
            //最后一个
            params.setMargins(DisplayUtil.dp2px(12.0F), DisplayUtil.dp2px(12.0F), DisplayUtil.dp2px(12.0F), DisplayUtil.dp2px(12.0F));
        } else {
            // The bottom margin is set back to 0 here because a recycled view that was last may be
            // reused at another position.
            params.setMargins(DisplayUtil.dp2px(12.0F), DisplayUtil.dp2px(12.0F), DisplayUtil.dp2px(12.0F), 0);
        }

        itemView.setLayoutParams(params);
    }

    private void handleTypeOne() {
    }

    private void handleTypeTwo() {
    }

    private void handleTypeThree() {
    }
}
