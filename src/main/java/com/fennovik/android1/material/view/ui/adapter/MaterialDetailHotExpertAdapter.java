/*
 * Binds each ranking entry to one row of item_material_hot_expert, loading the head image URL
 * through ImgLoadUtil's default image loading.
 */
package com.fennovik.android1.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.ProphecyListBean;

import java.util.List;

/**
 * The hot experts under a material's analysis: avatar and name, side by side.
 */
public class MaterialDetailHotExpertAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public MaterialDetailHotExpertAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.item_material_hot_expert, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImgLoadUtil.loadDefaultImage(mContext, item.getHeadImgUrl(), helper.getView(R.id.iv_expert_icon));
        // The nickname is shortened with SubStringUtil at a limit of 6, so a long name fits beside
        // the avatar in a narrow row.
        helper.setText(R.id.tv_expert_name, SubStringUtil.subString(item.getNickname(), 6));
    }
}
