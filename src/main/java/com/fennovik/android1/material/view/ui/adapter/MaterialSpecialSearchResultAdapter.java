/*
 * Binds expert entries into the z_qj row: the name, the streak and notification markers, the
 * weekly hit line, a follow button, the avatar and one label. convert fills the row fields and
 * then calls bindLabel, which picks the single label to show. Clicks on the follow button and on
 * the avatar are registered as child clicks for the adapter's listener.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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
 * 专家列表 adapter
 */
public class MaterialSpecialSearchResultAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public MaterialSpecialSearchResultAdapter(@Nullable List<FocusListBean.FocusBean> data) {
        super(R.layout.z_qj, data);
    }

    /**
     * 设置标签
     */
    private void bindLabel(BaseViewHolder helper, FocusListBean.FocusBean item) {
        // Both label codes are turned into strings before the lookup. The platform label wins when
        // both exist and the level label is the fallback; the view goes GONE when neither lookup
        // gives a label.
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
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item, int position) {
        helper.setText(R.id.tv_expert_name, item.nickname);
        // setVisible hides with INVISIBLE, so the streak and notification markers keep their
        // space. The hit line uses setVisibleGone and is hidden only when weekNum and weekWin are
        // both zero: 0 and 0 hides it, while 3 and 0 still shows it.
        helper.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        helper.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        helper.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString(R.string.a_j));
        helper.setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString(R.string.a_3) + item.weekWin);
        helper.setVisibleGone(R.id.tv_expert_hit, item.weekNum != 0 || item.weekWin != 0);
        FollowLayout1 mFollowFollow=helper.getView(R.id.flow_expert_attention);
        mFollowFollow.setTextTheme(1);
        mFollowFollow.setSelected(item.isAttention);
        ImageView ivLevel=helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadDefaultImage(mContext,item.headImgUrl,ivLevel);
        helper.addOnClickListener(R.id.flow_expert_attention,R.id.iv_expert_icon);

        ivLevel.setBackground(mContext.getResources().getDrawable(R.drawable.t_c));

        bindLabel(helper, item);

    }
}
