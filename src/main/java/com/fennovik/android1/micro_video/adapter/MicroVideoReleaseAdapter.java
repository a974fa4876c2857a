/*
 * Binds MicroVideo items into release-list cells showing a like count, a cover image and a deleted
 * marker. Landscape videos get a short fixed-height cover plus a blurred copy of the same picture
 * in iv_blur, while others let the cover fill the cell.
 */
package com.fennovik.android1.micro_video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.information.R;
import com.fennovik.android1.micro_video.bean.MicroVideo;

import java.util.List;
import java.util.Random;

public class MicroVideoReleaseAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {

    private final int[] drawables = {R.drawable.placeholder_bg_1,R.drawable.placeholder_bg_2,R.drawable.placeholder_bg_3,R.drawable.placeholder_bg_4,R.drawable.placeholder_bg_5};
    /**
     * Picks one of five placeholders per bind using a new Random; the catch falls back to
     * placeholder_bg_3 from the baselib resources.
     */
    private int getRandomDrawable(){
        try {
            Random random = new Random();
            return drawables[random.nextInt(drawables.length)];
        }catch (Exception e){
            e.printStackTrace();
            return com.fennovik.android1.baselib.R.drawable.placeholder_bg_3;
        }
    }

    public MicroVideoReleaseAdapter(@Nullable List<MicroVideo> data) {
        super(R.layout.item_micro_video_release, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item, int index) {
        helper.setText(R.id.tv_dianzan_num, NumberFormat.formatWan(StringParser.toInt(item.getLikeCount())));
        ImageView imageView = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int videoWidth = item.getWidth();
        int videoHight = item.getHigh();
        // Only width strictly greater than height counts as landscape, so a square video, or one
        // with both sizes 0, takes the MATCH_PARENT branch.
        boolean isHorizontalScreen = videoWidth > videoHight ;
        if (isHorizontalScreen) {
            layoutParams.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_82);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        imageView.setLayoutParams(layoutParams);
        String coverPicture = item.getCoverPicture();
        ImgLoadUtil.loadImageWithPlaceholder(mContext,coverPicture,imageView,getRandomDrawable());
        //已删除时显示标记
        helper.setGone(R.id.iv_danmage,item.isDeleted());
        if (isHorizontalScreen){
            ImageView imageViewBlur = helper.getView(R.id.iv_blur);
            // The blurred copy is loaded only for landscape items, from the same cover URL,
            // passing 20 to loadBlurredImage.
            ImgLoadUtil.loadBlurredImage(mContext,coverPicture,imageViewBlur,20);

        }
    }
}
