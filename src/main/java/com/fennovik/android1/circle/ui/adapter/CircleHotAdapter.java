/*
 * Binds hot-circle items into item_circle_hot rows, showing the circle name and loading its icon.
 * Each row then gets equal left and right margins worked out from the screen width read once in
 * the constructor.
 */
package com.fennovik.android1.circle.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CircleHotAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    /**
     * Read once in the constructor, so a later change in screen width does not update the margins.
     */
    private int screenWidth;

    public CircleHotAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.item_circle_hot, data);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {

        TextView nameTv = helper.getView(R.id.name_author);
        nameTv.setText(item.circleName);
        nameTv.getPaint();
        // Takes the screen width minus DisplayUtil.dp2px(14), divides it into five equal slots,
        // subtracts DensityUtil.b(54) and gives half of what is left to each side. With a width of
        // 1080, a first term of 42 and a second of 162, that is ((1080-42)/5 - 162)/2 = 22.8, cut
        // to 22.
        int margin = (int) (((screenWidth - DisplayUtil.dp2px(14)) * 1f / 5f - DensityUtil.b(54)) / 2f);
        // 获取圆圈图片并加载
        ImageView imageView = helper.getView(R.id.avatar_author);
        ImgLoadUtil.loadDefaultImage(mContext, item.icon, imageView);

        // The margins are set only when the row sits in a RecyclerView and has RecyclerView layout
        // params; otherwise the row keeps its layout's margins.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            helper.itemView.setLayoutParams(layoutParams);
        }
    }
}
