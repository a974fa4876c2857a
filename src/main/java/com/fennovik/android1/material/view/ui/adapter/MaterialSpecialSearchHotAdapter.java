/*
 * Shows hot search entries. It reuses the history adapter's data handling with its own z_qn row
 * layout and a shortened, styled label.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;

import java.util.List;

/**
 * 专家热搜 adapter
 */
public class MaterialSpecialSearchHotAdapter extends MaterialSpecialSearchHistoryAdapter {



    public MaterialSpecialSearchHotAdapter(List<MaterialSpecialSearch> searchList) {
        super(R.layout.z_qn, searchList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        // The nickname is cut by SubStringUtil.cutString with a limit of 4. The color from
        // SkinCompatResources for skin_B6BFCE_66FFFFFF and the q_n background are applied again on
        // every bind.
        helper.setText(R.id.tvSearch, SubStringUtil.cutString(item.getNickname(),4));
        TextView textKw=helper.getView(R.id.tvSearch);
        helper.setTextColor(R.id.tvSearch, SkinCompatResources.c(mContext,R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch,R.drawable.q_n);
    }
}
