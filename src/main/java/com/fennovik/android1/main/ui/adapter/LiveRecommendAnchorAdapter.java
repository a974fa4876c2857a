/*
 * Lays out at most two recommended anchors side by side and binds each one's cover, avatar,
 * nickname, video type badge and popularity count. getItemCount caps the count at two, and convert
 * reads that same count to decide between centering one card and splitting the spare width around
 * two. The cover uses the screenshot URL only when the "showLiveCover" preference is on and the
 * anchor's league is not blocked.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.data.live.data.VideoType;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LiveRecommendAnchorAdapter extends BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean, BaseViewHolder> {

    public LiveRecommendAnchorAdapter(@Nullable List<LiveDetailEntityV4.RecommendAnchorBean> data) {
        super(R.layout.m_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDetailEntityV4.RecommendAnchorBean item, final int position) {
        //平均分配水平方向的空间
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int itemWidth = DensityUtil.dp2px(154f);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (getItemCount() == 1) {
            // With one card, the spare width is split evenly. Example: a 1080px screen and a 154dp
            // card at 3x density (462px) give (1080 - 462) / 2 = 309px on each side.
            layoutParams.leftMargin = layoutParams.rightMargin = (int)((screenWidth - itemWidth) * 1f / 2);
        } else {
            // With two cards, the spare width is cut into three equal gaps: each outer edge gets a
            // full gap and each inner edge gets half. Example: (1080 - 924) / 3 = 52, so position
            // 0 gets left 52 and right 26, and position 1 gets left 26 and right 52. Together with
            // both cards this adds up to 1080.
            int spacePx = (int) ((screenWidth - itemWidth * 2) * 1f / 3);

            if (position % 2 == 0) {
                layoutParams.leftMargin = spacePx;
                layoutParams.rightMargin = spacePx / 2;
            } else {
                layoutParams.rightMargin = spacePx;
                layoutParams.leftMargin = spacePx / 2;
            }
        }
        layoutParams.width = DensityUtil.dp2px(154f);
        helper.itemView.setLayoutParams(layoutParams);

        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tv_video_type = helper.getView(R.id.tv_video_type);
        TextView tvFollowNum = helper.getView(R.id.tv_follow_num);
        // 视频标识
        String text = VideoType.name(StringParser.parseInt(item.getVideoType()));
        if(TextUtils.isEmpty(text)){
            tv_video_type.setVisibility(View.GONE);
        }else{
            tv_video_type.setText(text);
            tv_video_type.setVisibility(View.VISIBLE);
            if(text.contains("标清")){
                tv_video_type.setBackgroundResource(R.drawable.z_45);
            }else if(text.contains("高清")){
                tv_video_type.setBackgroundResource(R.drawable.z_4p);
            }else if(text.contains("蓝光")){
                tv_video_type.setBackgroundResource(R.drawable.z_4z);
            }else{
                tv_video_type.setVisibility(View.GONE);
            }
        }
        boolean hasBlocked = UserResourceRepository.isLeagueBlocked(item.getLeagueId());
        boolean isShowScreenCut = SpUtil.getBoolean("showLiveCover", false);
        String url;
        String liveImage = item.getLiveImage();
        // A blocked league, or the preference being off, falls back to getLiveImage.
        if (isShowScreenCut && !hasBlocked) {
            url = item.getScreenShotUrl();
        } else {
            url = liveImage;
        }
        ImgLoadUtil.loadImageWithPlaceholder(mContext, url, ivAnchor, R.mipmap.liebiao_bg);
        String headImg = item.getLiveHeadImage();
        ImgLoadUtil.loadDefaultImage(ivAnchor.getContext(), headImg, ivPhoto);
        // An empty popularity value hides both the count and the voice icon. Otherwise the value
        // is parsed as a long and formatted with NumberFormat.formatWanLong.
        if (TextUtils.isEmpty(item.getAnchorHot())) {
            tvFollowNum.setVisibility(View.GONE);
            helper.setVisible(R.id.voiceAnimationView, false);
        } else {
            tvFollowNum.setText(NumberFormat.formatWanLong(StringParser.parseLong(item.getAnchorHot())));
            helper.setVisible(R.id.voiceAnimationView, true);
            ImageView ivVoice = helper.getView(R.id.voiceAnimationView);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_y4, ivVoice);
        }
        tvNick.setText(item.getNickname());
        helper.setVisible(R.id.iv_follow_hint, false);
        helper.setVisible(R.id.tv_name, false);
    }

    @Override
    public int getItemCount() {
        // Counts only getData() entries and caps them at two, so any further recommendations are
        // not bound.
        int count = getData().size();
        return (count > 2) ? 2 : count;
    }
}
