/*
 * Binds prophecy ranking entries into rows of a list. Each row shows the avatar over a skinned
 * background, a shortened nickname, a new-content marker and the response rate. All binding
 * happens in convert, which first resets the reused views and then fills them from the item.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.ProphecyListBean;

/**
 * 预测的推荐
 */
public class MaterialRankProAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean,BaseViewHolder> {

    private int lineWidth= (int) AppUtils.getDimension(R.dimen.dp_1);
    /**
     * Avatar target size in pixels, used as both the width and the height when the head image is
     * loaded.
     */
    private int imageSize=(int) AppUtils.getDimension(R.dimen.dp_32);

    public MaterialRankProAdapter() {
        super(R.layout.z_c5);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item,int position) {

        // Any exception while binding is caught and printed, so one bad item leaves its row only
        // partly filled instead of breaking the whole list.
        try {
            ImageView ivAnchor=(ImageView)helper.itemView.findViewById(R.id.iv_anchor);
            ImageView ivAnchorBg=(ImageView)helper.itemView.findViewById(R.id.iv_anchor_bg);
           TextView tvRedContinuous=(TextView) helper.itemView.findViewById(R.id.tv_red_continuous);
           TextView tvPercent=(TextView) helper.itemView.findViewById(R.id.tv_percent);
           // Recycled rows may still carry the previous item's marker and rate, so both are
           // cleared before the new item is applied.
           tvRedContinuous.setVisibility(View.GONE);
                tvPercent.setText("");

           TextView tvName=(TextView) helper.itemView.findViewById(R.id.tv_name);
            if (item.getNewCount() > 0) {
                tvRedContinuous.setVisibility(View.VISIBLE);
            } else {
                tvRedContinuous.setVisibility(View.GONE);
            }
            ivAnchorBg.setVisibility(View.VISIBLE);
            ivAnchorBg.setBackground(SkinCompatResources.g(mContext,R.drawable.z_0));
            ImgLoadUtil.loadSizedImage(mContext,item.getHeadImgUrl(),ivAnchor, imageSize, imageSize);
                tvName.setText(SubStringUtil.subString(item.getNickname(),6));
                String responseRate = item.getResponseRate();
                tvPercent.setVisibility(View.VISIBLE);
                tvPercent.setText(responseRate);

            // TextView turns a null rate into empty text, so a missing or empty responseRate
            // leaves the percent view INVISIBLE while it keeps its space in the row.
            if(TextUtils.isEmpty(tvPercent.getText())){
                tvPercent.setVisibility(View.INVISIBLE);
            } else {
                tvPercent.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Returns only the size of the data list, in place of the base class's own count.
        return getData().size();
    }
}
