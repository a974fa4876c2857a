package com.fennovik.android1.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialFilter;

/**
 * Grid of filter choices; the row layout is the caller's, with a tv_filter text that shows the
 * selected state.
 */
public class MaterialFilterAdapter extends BaseQuickAdapter<MaterialFilter, BaseViewHolder> {

    public MaterialFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialFilter item, int position) {
        helper.setText(R.id.tv_filter, item.getLeagueName());
        helper.setSelected(R.id.tv_filter, item.isSelected());
    }
}
