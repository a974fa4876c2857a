/*
 * Shows a row of prophecy-result icons, one image per trend item. The whole item view is the
 * ImageView that receives the icon.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialConfigUtil;
import com.fennovik.android1.material.model.entity.MaterialTrend;

import java.util.ArrayList;

/**
 * 发布的大神走势
 */
public class MaterialTrendAdapter extends BaseQuickAdapter<MaterialTrend,BaseViewHolder> {



    public MaterialTrendAdapter() {
        // Starts with an empty list that callers fill later.
        super(R.layout.z_qr,new ArrayList<MaterialTrend>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialTrend item, int position) {
        if(item != null){
            if(helper.itemView instanceof ImageView){
                ImageView iv = (ImageView)helper.itemView;
                int icon = MaterialConfigUtil.getProphecyResultIcon(item.getProphecyResult());
                // A positive resource id from MaterialConfigUtil is applied as the background.
                // Zero or a negative value means no icon, and the view goes INVISIBLE so the
                // remaining icons stay in their places.
                if(icon > 0){
                    iv.setVisibility(View.VISIBLE);
                    iv.setBackgroundResource(icon);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
