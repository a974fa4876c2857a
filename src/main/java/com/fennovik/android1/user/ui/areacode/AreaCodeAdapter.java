/*
 * Binds each area entry to the single row layout, showing its Chinese name in the area text view
 * and its state code in the code view.
 */
package com.fennovik.android1.user.ui.areacode;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.UserAreaNo;
import com.fennovik.android1.user.R;

import java.util.List;

public class AreaCodeAdapter extends
        BaseQuickAdapter<AreaCodeItem, BaseViewHolder> {

    public AreaCodeAdapter(@Nullable List<AreaCodeItem> data) {
        super(R.layout.z_wh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeItem item,  int position) {
        // item.data must be non-null, or the getter calls throw; the position argument is not
        // used.
        UserAreaNo data = item.data;
        helper.setText(R.id.text_area,data.getZhName());
        helper.setText(R.id.text_code,data.getStateCode());
    }
}
