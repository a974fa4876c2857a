/*
 * Binds one selectable tag chip per IndexLableLetterBean. convert sets the margins, label and
 * icon, picks the checked or unchecked background and text color, and registers the chip root as a
 * child-click target so an owning adapter can listen through setOnItemChildClickListener.
 * refreshCheckState repaints a chip that is already shown from its bean's check flag without a
 * full rebind, so the caller flips isCheck first and then passes the tapped view.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.IndexLableLetterBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class TagSortByIndexInSideLabelLetterAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {

    public TagSortByIndexInSideLabelLetterAdapter(@Nullable List<IndexLableLetterBean> data) {
        super(R.layout.z_hq, data);
    }

    /**
     * 设置item的margins
     */
    private void setItemMargins(RelativeLayout rlTagRootView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlTagRootView.getLayoutParams();
        params.bottomMargin = DensityUtil.dp2px(15);
        params.topMargin = 0;
        params.leftMargin = DensityUtil.dp2px(12);
    }

    /**
     * Both lookups are null-checked because the passed view may be any view, not necessarily a
     * chip root that holds these children.
     */
    public void refreshCheckState(AppCompatActivity activity , View view,IndexLableLetterBean bean) {
        RelativeLayout rlTagRootView = view.findViewById(R.id.rl_tag_root_view);
        if(rlTagRootView != null){
            rlTagRootView.setBackgroundResource(bean.isCheck() ? R.drawable.z_qf : R.drawable.z_qc);
        }
        TextView tvTitleInSide = view.findViewById(R.id.tv_title_in_side);
        if(tvTitleInSide != null){
            tvTitleInSide.setTextColor(activity.getResources().getColor(bean.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int position) {
        if(item == null){
            return;
        }
        RelativeLayout rlTagRootView = helper.getView(R.id.rl_tag_root_view);
        setItemMargins(rlTagRootView);
        TextView tvTitleInSide = helper.getView(R.id.tv_title_in_side);
        tvTitleInSide.setText(item.getLable());
        ImageView ivIconInSide = helper.getView(R.id.iv_icon_in_side);
        ImgLoadUtil.loadMipmapImage(mContext,item.getPicUrl(),ivIconInSide);
        // Makes taps on the root arrive as item-child clicks carrying this view's id, which the
        // outer adapters filter on.
        helper.addOnClickListener(R.id.rl_tag_root_view);
        rlTagRootView.setBackgroundResource(item.isCheck() ? R.drawable.z_qf : R.drawable.z_qc);
        tvTitleInSide.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
    }
}
