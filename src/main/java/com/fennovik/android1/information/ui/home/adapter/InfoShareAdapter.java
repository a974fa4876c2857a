/*
 * Shows share targets as rows, each with an icon and a label chosen by the item's id. Taps on a
 * row are reported through the adapter's child-click mechanism.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.InfoShareBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public InfoShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.h_u, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        // A null entry leaves the recycled row as it was.
        if (item == null) {
            return;
        }

        View ll_share_root_view;
        int id1 = item.getId();
        ImageView iv_info_share_icon = helper.getView(R.id.iv_info_share_icon);
        TextView tv_info_share_type = helper.getView(R.id.tv_info_share_type);
        ll_share_root_view = helper.getView(R.id.ll_share_root_view);

        // Ids 1 to 4 each select their own icon and label; any other id, such as 0 or 5, gets the
        // default pair.
        switch (id1) {
            case 1:
                iv_info_share_icon.setBackgroundResource(R.drawable.e_xx);
                tv_info_share_type.setText(AppUtils.getString(R.string.u_8));
                break;
            case 2:
                iv_info_share_icon.setBackgroundResource(R.drawable.e_xh);
                tv_info_share_type.setText(AppUtils.getString(R.string.u_6));
                break;
            case 3:
                iv_info_share_icon.setBackgroundResource(R.drawable.e_xf);
                tv_info_share_type.setText(AppUtils.getString(R.string.u_q));
                break;
            case 4:
                iv_info_share_icon.setBackgroundResource(R.drawable.e_xy);
                tv_info_share_type.setText(AppUtils.getString(R.string.u_h));
                break;
            default:
                iv_info_share_icon.setBackgroundResource(R.drawable.e_xn);
                tv_info_share_type.setText(AppUtils.getString(R.string.u_c));
                break;
        }

        // The cast assumes ll_share_root_view is the item root held by the RecyclerView; any other
        // parent would throw ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ll_share_root_view.getLayoutParams();
        // Only the last row gets a 20dp bottom margin. Others are reset to 0 because recycled rows
        // may still carry the last row's margin. For example, with 5 items, position 4 gets 20dp.
        if (position == getItemCount() - 1) {
            layoutParams.bottomMargin = DensityUtil.dp2px(20);
        } else {
            layoutParams.bottomMargin = 0;
        }
        // Taps on the root view reach the listener registered for item child clicks, not the item
        // click listener.
        helper.addOnClickListener(R.id.ll_share_root_view);
    }


}
