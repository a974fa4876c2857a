/*
 * Binds a recorded live video to a list row: title, start time, anchor nickname, duration, a
 * quality badge, browse and barrage counts, avatar and cover. The last data row also shows a
 * no-more-data block and gets a bottom margin. Every other row hides that block and clears the
 * margin, which keeps recycled rows consistent.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.LiveVideoBean;
import com.fennovik.android1.baselib.utils.utils.MainStrUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveInfoVideoAdapter extends BaseQuickAdapter<LiveVideoBean, BaseViewHolder> {


    protected LiveInfoVideoAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoBean item, final int position) {
        View llListContent = helper.getView(R.id.ll_list_content);
        View rlNoMoreDataLayout = helper.getView(R.id.rl_no_more_data);
        TextView tvBrowse = helper.getView(R.id.tv_browse);
        TextView tvBarrage = helper.getView(R.id.tv_barrage);
        ImageView ivAnchorAvatar = helper.getView(R.id.iv_anchor_avatar);
        ImageView ivCoverPic = helper.getView(R.id.iv_cover_pic);
        TextView tvDuration  = helper.getView(R.id.tv_duration);
        ImageView ivVideoIcon = helper.getView(R.id.iv_video);
        ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_y4, ivVideoIcon);
        // 标题
        helper.setText(R.id.tv_title, item.getTitle())
                // 时间
                .setText(R.id.tv_time, item.getStartTime())
                // 主播nickname
                .setText(R.id.tv_nick_name, item.getAnchorNickName())
                // 时长
                .setText(R.id.tv_duration, item.getVideoDuration());
        TextView tv_video_quality = helper.getView(R.id.tv_video_quality);
        String qualityText = item.getVideoQuality();
        // An empty quality hides the badge. Otherwise the first keyword found picks the
        // background, checked in the order "标清", "高清", "蓝光". Text containing none of them is set
        // on the view but stays hidden.
        if(TextUtils.isEmpty(qualityText)){
            tv_video_quality.setVisibility(View.GONE);
        }else{
            tv_video_quality.setText(qualityText);
            tv_video_quality.setVisibility(View.VISIBLE);
            if(qualityText.contains("标清")){
                tv_video_quality.setBackgroundResource(R.drawable.z_45);
            }else if(qualityText.contains("高清")){
                tv_video_quality.setBackgroundResource(R.drawable.z_4p);
            }else if(qualityText.contains("蓝光")){
                tv_video_quality.setBackgroundResource(R.drawable.z_4z);
            }else{
                tv_video_quality.setVisibility(View.GONE);
            }
        }
        item.getVideoDuration();
        String browse = item.getBrowseNum();
        String barrage = item.getBarrageNum();

        // Empty counts show "0" instead of passing an empty string to MainStrUtil.formatCountText.
        tvBrowse.setText(TextUtils.isEmpty(browse) ? "0" : MainStrUtil.formatCountText(browse));
        tvBarrage.setText(TextUtils.isEmpty(barrage) ? "0" : MainStrUtil.formatCountText(barrage));

        // 头像
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getAnchorAvatar(), ivAnchorAvatar, R.mipmap.t_e);
        // 封面
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getCoverPic(), ivCoverPic, R.mipmap.liebiao_bg);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llListContent.getLayoutParams();
        // Position counts data rows only, so the header count is taken off the total. Example:
        // with 10 videos, one header and getItemCount() returning 11, position 9 equals 11 - 1 - 1
        // and gets the no-more-data block.
        if (position == getItemCount() - 1 - getHeaderLayoutCount()) {
            rlNoMoreDataLayout.setVisibility(View.VISIBLE);
            // DensityUtil.dp2px converts the 12dp so the gap scales with screen density. The else
            // branch resets the margin to 0 because the same layout params object stays on the
            // view when the row is recycled.
            layoutParams.bottomMargin = DensityUtil.dp2px(12);
        } else {
            rlNoMoreDataLayout.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        }

        View llNoLayoutContent = helper.getView(R.id.rl_no_more_data);
        if (null != llNoLayoutContent) {
            llNoLayoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
