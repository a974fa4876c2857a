/*
 * Lays out anchor rows with side margins computed once in the constructor, so that about 5.5 items
 * span the screen width after a fixed inset. Each bind applies those margins, shows the nickname
 * in fake bold, and loads the avatar at a fixed pixel size.
 */
package com.fennovik.android1.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHot;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.ArrayList;

public class AnchorHotAdapter extends BaseQuickAdapter<AnchorHot, BaseViewHolder> {
    /**
     * Avatar edge in pixels. convert reads the dimension again if this is 0.
     */
    private int imageSize = (int) AppUtils.getDimension(R.dimen.dp_40);
    private int itemMargin;

    public AnchorHotAdapter(Context context) {
        super(R.layout.m_5, new ArrayList<AnchorHot>());
        final int screenWidth = ScreenUtils.getScreenWidth(context);
        final float width = AppUtils.getDimension(R.dimen.dp_24);
        final float itemWidth = AppUtils.getDimension(R.dimen.dp_44);
        final float itemShowCountForScreen = 5.5F;
        // Worked example: screen 1080 px, inset 72 px, item 132 px gives (1008 / 5.5 − 132) / 2 ≈
        // 25.6, which truncates to 25 px on each side.
        itemMargin = (int) (((screenWidth - width) / itemShowCountForScreen - itemWidth) / 2.0F);
        // A screen too narrow for 5.5 items would give a negative margin, so the margin is clamped
        // to 0.
        if (itemMargin < 0) {
            itemMargin = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHot item, int position) {
        // The cast requires the row to be laid out by a RecyclerView. Both left and right margins
        // get the same value.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = itemMargin;
        helper.itemView.setLayoutParams(layoutParams);
        ImageView img = helper.itemView.findViewById(R.id.iv_anchor);
        img.setBackground(SkinCompatResources.g(img.getContext(), R.drawable.z_0));
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getNickName());
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).getPaint().setFakeBoldText(true);
        if (imageSize == 0) {
            imageSize = (int) AppUtils.getDimension(R.dimen.dp_40);
        }

        ImgLoadUtil.loadDefaultSizedImage(helper.itemView.getContext(), item.getHeadImageUrl(), img, imageSize, imageSize);
    }
}
