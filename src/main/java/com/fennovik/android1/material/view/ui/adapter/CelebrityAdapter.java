/*
 * Binds expert ranking entries into list rows. Each row shows the nickname, an optional personal
 * description, an avatar, a new-content dot, a follow toggle reflecting the attention flag, and at
 * most one badge chosen by bindLabels. Taps on the avatar and the follow layout are registered as
 * child clicks, so the adapter's owner handles them.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.widget.MaterialLabelView;

import java.util.List;

public class CelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public CelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.z_6f, data);
    }

    /**
     * The platform badge takes precedence over the level badge, and the badge view is hidden when
     * neither creator returns a label. Both label codes are converted to strings before the
     * lookup.
     */
    private void bindLabels(BaseViewHolder viewHolder, ProphecyListBean.RankingBean it) {
        MaterialLabel pl = MaterialLabelCreator.platform(it.getPlatformLabel() + "");//平台大咖
        MaterialLabel ll = MaterialLabelCreator.level(it.getLevelLabel() + "");//层级大咖
        MaterialLabelView labelView = viewHolder.getView(R.id.layout_label);
        if (pl != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(pl);
        } else if (ll != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(ll);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProphecyListBean.RankingBean it, int position) {
        FollowLayout1 layout = viewHolder.getView(R.id.flow_expert_attention);
        ImageView iv = viewHolder.getView(R.id.iv_expert_icon);
        TextView spot = viewHolder.getView(R.id.tv_expert_notification);
        viewHolder.addOnClickListener(R.id.iv_expert_icon, R.id.flow_expert_attention);
        viewHolder.setText(R.id.tv_expert_name, it.getNickname())
                .setText(R.id.tv_expert_desc, it.getPersonalDesc());
        // An empty or null description hides its view rather than leaving a blank line.
        viewHolder.setVisibleGone(R.id.tv_expert_desc, !TextUtils.isEmpty(it.getPersonalDesc()));
        // The dot is reset to hidden first because rows are reused, so a dot from an earlier entry
        // never carries over; it shows only when getNewCount is positive.
        spot.setVisibility(View.GONE);
        if(it.getNewCount()>0){
            spot.setVisibility(View.VISIBLE);
        }
        bindLabels(viewHolder,it);
        layout.setSelected(it.isAttention);
        ImgLoadUtil.loadDefaultImage(mContext,it.headImgUrl,iv);
    }
}
