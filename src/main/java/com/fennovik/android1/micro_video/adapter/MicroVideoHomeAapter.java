/*
 * Binds MicroVideo items into rows whose cover image is half the screen wide, with a title and
 * like and view counts. The constructor computes that width once from the screen. Each row then
 * scales its image height to the video's aspect ratio before loading the cover at exactly that
 * size with a random placeholder.
 */
package com.fennovik.android1.micro_video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.micro_video.bean.MicroVideo;

import java.util.List;
import java.util.Random;

public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {

    private int imageWidth ;

    /**
     * A new placeholder is picked at random on every bind, so a recycled row may show a different
     * one each time.
     */
    private final int[] drawables = {R.drawable.placeholder_bg_1,R.drawable.placeholder_bg_2,R.drawable.placeholder_bg_3,R.drawable.placeholder_bg_4,R.drawable.placeholder_bg_5};
    private int getRandomDrawable(){
        try {
            Random random = new Random();
            return drawables[random.nextInt(drawables.length)];
        }catch (Exception e){
            e.printStackTrace();
            return com.fennovik.android1.baselib.R.drawable.placeholder_bg_3;
        }
    }
    public MicroVideoHomeAapter(@Nullable List<MicroVideo> data,Context context) {
        super(R.layout.item_micro_video_home, data);
        // The width is half the screen width minus dp_6 in pixels; on a 1080-pixel screen with
        // dp_6 at 18 pixels, that gives 540 - 18 = 522.
        imageWidth = (int) ((ScreenUtils.getScreenWidth(context)* 1.0f/2.0f)
                -context.getResources().getDimension(R.dimen.dp_6));

    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo item, int i) {

        //初始化
        ImageView imageView = helper.getView(R.id.iv_thumb);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int videoWidth = item.getWidth();
        int videoHight = item.getHigh();
        // A 720x1280 video at width 522 gets 1280 / 720 * 522 = 928 pixels; a zero or negative
        // dimension falls back to the fixed dp_217 height.
        if (videoWidth > 0 && videoHight > 0) {
            layoutParams.height = (int) (videoHight * 1.0f / videoWidth * imageWidth);
        } else {
            layoutParams.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
        }
        imageView.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_dianzan_num, NumberFormat.formatWan(StringParser.toInt(item.getLikeCount())));
        helper.setText(R.id.tv_browse_num,NumberFormat.formatWan(StringParser.toInt(item.getPageViews())));
        // Width and height are passed so the image is loaded at the row's final size.
        ImgLoadUtil.loadSizedImageWithPlaceholder(mContext,item.getCoverPicture(),imageView,getRandomDrawable(),imageWidth,layoutParams.height);



    }
}
