/*
 * Lists search history entries, writing each entry's nickname into the single text view of the
 * row.
 */
package com.fennovik.android1.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;

import java.util.List;

/**
 * 专家搜索记录 adapter
 */
public class MaterialSpecialSearchHistoryAdapter extends BaseQuickAdapter<MaterialSpecialSearch, BaseViewHolder> {


    /**
     * Lets a subclass bind the same data into a different row layout, as the hot-search adapter
     * does.
     */
    public MaterialSpecialSearchHistoryAdapter(int layoutResId, List<MaterialSpecialSearch> searchList) {
        super(layoutResId, searchList);
    }

    public MaterialSpecialSearchHistoryAdapter(List<MaterialSpecialSearch> searchList) {
        super(R.layout.z_qf, searchList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        // The nickname is shown whole here, unlike in the hot-search rows.
        helper.setText(R.id.tvSearch, item.getNickname());
    }
}
