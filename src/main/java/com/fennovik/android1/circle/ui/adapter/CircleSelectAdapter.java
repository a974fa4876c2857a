/*
 * Binds circles into item_circle_select rows with logo and name, and places a divider under each
 * row. The last row's divider runs the full width, and the dividers of other rows start dp_14 in
 * from the left.
 */
package com.fennovik.android1.circle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;

import java.util.List;

public class CircleSelectAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    public CircleSelectAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.item_circle_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
        // loadMipmapImage is used here, while CircleHotAdapter uses loadDefaultImage for the same
        // icon field.
        ImageView ivCircleLogo = helper.getView(R.id.ivCircleLogo);
        ImgLoadUtil.loadMipmapImage(mContext, item.icon, ivCircleLogo);

        helper.setText(R.id.tvCircleName, item.circleName);

        View line = helper.getView(R.id.line);
        // The cast expects the line view's parent in item_circle_select to be a LinearLayout; any
        // other parent would throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        // Margins are reset on both branches because rows are reused and may have been bound at
        // another position before.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_14), 0, 0, 0);
        }
        line.setLayoutParams(layoutParams);
    }
}
