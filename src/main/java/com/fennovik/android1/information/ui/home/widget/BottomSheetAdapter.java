/*
 * Binds each sheet item to a row that shows its title. It also registers the row root as a
 * clickable child, so taps reach the dialog's item-child click listener together with the row
 * position.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;

import java.util.List;

public class BottomSheetAdapter extends BaseQuickAdapter<BottomSheetDialog.ItemBean, BaseViewHolder> {

    public BottomSheetAdapter(@Nullable List<BottomSheetDialog.ItemBean> data) {
        super(R.layout.z_75, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BottomSheetDialog.ItemBean item, int position) {
        // A row holding a null item keeps whatever its recycled holder last showed.
        if(item==null){
            return;
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_info_share_icon);
        TextView showText = (TextView) baseViewHolder.getView(R.id.tv_info_share_type);
        // Registers the row root id with the adapter, so its taps are delivered through
        // setOnItemChildClickListener.
        baseViewHolder.addOnClickListener(R.id.ll_share_root_view);
        showText.setText(item.title);
    }
}
