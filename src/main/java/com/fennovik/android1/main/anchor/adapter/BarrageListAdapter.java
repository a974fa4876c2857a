/*
 * Shows barrage style entries in a single layout. A row is highlighted when its item is selected,
 * and it carries a level label made from "V" plus the item's sort value. It also loads the left,
 * middle and right images of the barrage and shows the count prefixed with "X". The selection
 * state lives in each LivePackData item, so a change appears only after the row is rebound.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class BarrageListAdapter extends BaseQuickAdapter<LivePackData, BaseViewHolder> {
    public BarrageListAdapter(@Nullable List<LivePackData> data) {
        super(R.layout.u_0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePackData item, int i) {
        RelativeLayout rl_seleted = helper.getView(R.id.rl_barrage_layout);
        ImageView iv_bg = helper.getView(R.id.iv_barrage_left);
        ImageView iv_content = helper.getView(R.id.iv_barrage_mid);
        ImageView iv_user = helper.getView(R.id.iv_barrage_right);
        TextView tv_level = helper.getView(R.id.tv_barrage_level);
        TextView tvCount = helper.getView(R.id.tvCount);

        // Unselected rows get a null background, so a recycled row never keeps another item's
        // highlight.
        if (item.isSelected()) rl_seleted.setBackground(ContextCompat.getDrawable(mContext, R.drawable.r_5));
        else rl_seleted.setBackground(null);

        // Example: a sort value of 3 and a count of 5 show "V3" and "X5".
        tv_level.setText("V" + item.getSorted());
        // Each of the three images passes 0 as its placeholder resource. They are loaded
        // independently, so one can appear while another is still missing.
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, item.getColorBarrageLeftUrl(), iv_bg, 0);
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, item.getColorBarrageBottomUrl(), iv_content, 0);
        ImgLoadUtil.loadImageWithResPlaceholder(mContext, item.getColorBarrageRightUrl(), iv_user, 0);

        tvCount.setText("X" + item.getCount());
    }
}
