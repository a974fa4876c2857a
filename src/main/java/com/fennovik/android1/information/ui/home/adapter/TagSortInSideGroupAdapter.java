/*
 * Binds tag chips for one label group and behaves like the index-letter inner adapter. convert
 * fills in the margins, label, icon, click registration and checked colors, and refreshCheckState
 * repaints a chip in place after the caller has changed its bean's check flag. The constructor
 * also records the given list and reads the device screen width once.
 * TagSortOutSideLabelGroupAdapter creates one of these per bound group and listens to its child
 * clicks.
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
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.IndexLableLetterBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * Same chip binding as the index-letter inner adapter, but the item count is read from the
 * adapter's data list alone.
 */
public class TagSortInSideGroupAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {
    /**
     * Screen width as returned by ScreenUtils, read once when the adapter is created.
     */
    int screenWidth ;
    /**
     * The same reference that was passed to the constructor, not a copy; later data replacements
     * through the base class change getData() but not this field.
     */
    List<IndexLableLetterBean> items;
    public TagSortInSideGroupAdapter(@Nullable List<IndexLableLetterBean> data) {
        super(R.layout.z_hq, data);
        this.items = data;
        screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext());
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's current data list.
        return getData().size();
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
     * The null checks let the method accept any view; if neither child is found, nothing changes.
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
        // Taps on the chip root are reported as child clicks carrying this id, which the outer
        // group adapter matches.
        helper.addOnClickListener(R.id.rl_tag_root_view);
        rlTagRootView.setBackgroundResource(item.isCheck() ? R.drawable.z_qf : R.drawable.z_qc);
        tvTitleInSide.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.color_ff6b00 : R.color.color_4a4a4a));
    }

}
