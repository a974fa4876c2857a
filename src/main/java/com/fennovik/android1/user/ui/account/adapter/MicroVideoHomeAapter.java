/*
 * Binds a two-column grid of micro-video tiles: each tile's height is sized from the video's width
 * and height, then the title, like count and view count are set and the cover is loaded with a
 * random placeholder. The constructor computes the tile width once, and convert uses it on every
 * bind. The constructor is protected, so instances come from subclasses or from this package.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.user.entity.MicroVideoList;

import java.util.Random;

/**
 * Rows are item_micro_video_home; thumbnails are half the screen wide minus dp_6.
 */
public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideoList, BaseViewHolder> {
    private int imageWidth;

    private int[] placeholderIds;

    /**
     * Returns a random entry of placeholderIds. If anything throws, it falls back to the base
     * library's h_j.
     */
    private int randomPlaceholderId() {
        try {
            Random random = new Random();
            int index = random.nextInt(placeholderIds.length);
            return placeholderIds[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.drawable.h_j;
    }


    @Override
    protected void convert(BaseViewHolder holder, MicroVideoList entity, int position) {

        ImageView iv_thumb = holder.getView(com.fennovik.android1.user.R.id.iv_thumb);

        ViewGroup.LayoutParams layoutParams = iv_thumb.getLayoutParams();
        int entityWidth = entity.getWidth();
        int entityHigh = entity.getHigh();
        // The height is the video's height divided by its width, times imageWidth. For example,
        // 1080×1920 with imageWidth 500 gives about 888 px. A zero or negative size falls back to
        // dp_217.
        if (entityWidth > 0 && entityHigh > 0) {
            layoutParams.height = (int) (entityHigh * 1.0f / entityWidth * imageWidth);
        } else {
            layoutParams.height = (int) holder.itemView.getResources()
                    .getDimension(com.fennovik.android1.user.R.dimen.dp_217);
        }
        iv_thumb.setLayoutParams(layoutParams);

        holder.setText(com.fennovik.android1.user.R.id.tv_title, entity.getTitle());

        holder.setText(com.fennovik.android1.user.R.id.tv_dianzan_num,
                NumberFormat.formatWan(StringParser.parseInt(entity.getLikeCount())));
        holder.setText(com.fennovik.android1.user.R.id.tv_browse_num,
                NumberFormat.formatWan(StringParser.parseInt(entity.getPageViews())));
        // Requests the cover at the tile's exact width and height.
        ImgLoadUtil.loadSizedImageWithPlaceholder(mContext, entity.getCoverPicture(), iv_thumb, randomPlaceholderId(), imageWidth, layoutParams.height);
    }

    protected MicroVideoHomeAapter() {
        super(com.fennovik.android1.user.R.layout.item_micro_video_home);
        imageWidth = (int) (ScreenUtils.getScreenWidth() / 2.0f
                - AppUtils.getDimension(com.fennovik.android1.user.R.dimen.dp_6));
    }
}
