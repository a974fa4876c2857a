/*
 * Binds the followed-experts list into the same z_qj row, with the same steps as the expert search
 * result adapter. Each row gets the name, the streak and notification markers, the weekly hit
 * line, the follow button state and the avatar, then a single label from bindLabel. Clicks on the
 * follow button and on the avatar are registered as child clicks for the adapter's listener.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.model.entity.FocusListBean;
import com.fennovik.android1.material.widget.MaterialLabelView;

import java.util.List;

/**
 * 关注列表
 */
public class SubscribeAdapter extends BaseQuickAdapter<FocusListBean.FocusBean,BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> list) {
        super(R.layout.z_qj, list);

    }

    /**
     * 设置标签
     */
    private void bindLabel(BaseViewHolder helper, FocusListBean.FocusBean item) {
        // The platform label takes priority. The level label is used only when the platform lookup
        // gives null, and the label view goes GONE when both lookups do.
        MaterialLabel platformLabel = MaterialLabelCreator.platform(item.platformLabel+"");
        MaterialLabel levelLabel = MaterialLabelCreator.level(item.levelLabel+"");
        MaterialLabelView layoutLabel = helper.getView(R.id.layout_label);

        if(platformLabel != null){
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(platformLabel);
        } else if(levelLabel != null){
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(levelLabel);
        } else {
            layoutLabel.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item,int position) {
        helper.setText(R.id.tv_expert_name, item.nickname);
        helper.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        helper.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        helper.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString(R.string.a_j))
                .setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString(R.string.a_3) + item.weekWin);
        // The hit line is hidden only when both weekly counts are zero; weekNum 5 and weekWin 2
        // shows "5", a_3, "2".
        helper.setVisibleGone(R.id.tv_expert_hit, item.weekNum != 0 || item.weekWin != 0);
        FollowLayout1 mFollowFollow=helper.getView(R.id.flow_expert_attention);
        mFollowFollow.setTextTheme(1);
        // The follow button's selected state mirrors isAttention and is set on every bind, so a
        // recycled row never keeps another expert's follow state.
        mFollowFollow.setSelected(item.isAttention);
        ImageView ivLevel=helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadDefaultImage(mContext,item.headImgUrl,ivLevel);
        helper.addOnClickListener(R.id.flow_expert_attention,R.id.iv_expert_icon);

        ivLevel.setBackground(mContext.getResources().getDrawable(R.drawable.t_c));

        bindLabel(helper, item);

    }



}
