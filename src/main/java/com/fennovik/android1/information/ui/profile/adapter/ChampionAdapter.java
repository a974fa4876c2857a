/*
 * Fills each row of a RecyclerView list with a BaseQuickAdapter binding that sets a champion image
 * and a time label, using one fixed layout for every row.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.ChampionBean;

public class ChampionAdapter extends BaseQuickAdapter<ChampionBean, BaseViewHolder> {
    /**
     * The layout passed to the super constructor is inflated for every row of this adapter.
     */
    public ChampionAdapter(){
        super(R.layout.z_f6);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChampionBean item,int pos) {
            ImageView ivChampion = holder.getView(R.id.ivChampion);
            TextView tvTime = holder.getView(R.id.tvTime);
            ImgLoadUtil.loadMipmapImage(mContext,"",ivChampion);
            tvTime.setText("2014/2015");
    }
}
