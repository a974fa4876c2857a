/*
 * Binds live rooms found by search into a two-column grid: cover, anchor avatar, title, nickname,
 * popularity, an optional corner mark, a red-envelope indicator and an extra icon flag. The mark
 * size is read from dimension resources once and cached in the two fields. Cover choice follows
 * the "showLiveCover" preference and the league block check. Binding also writes to the item,
 * refreshing its temp timestamp when it has drifted too far from the current time.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.MarkItem;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchLive;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LiveSearchResultLiveAdapter extends BaseQuickAdapter<LiveSearchLive, BaseViewHolder> {

    /**
     * Mark size in pixels. It stays 0 until the first bind loads it from R.dimen.dp_46 and
     * R.dimen.dp_92, and the adapter keeps it for later rows.
     */
    private int itemHeight;
    private int itemWidth;

    public LiveSearchResultLiveAdapter(List<LiveSearchLive> data) {
        super(R.layout.m_z, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchLive item, final int position) {
        if (item == null) return;
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get a 2dp left margin and odd positions get 2dp on the right; neither
        // side adds margin between the two columns.
        if (position % 2 == 0) {
            layoutParams.rightMargin = DensityUtil.dp2px(0);
            layoutParams.leftMargin = DensityUtil.dp2px(2);
        } else {
            layoutParams.rightMargin = DensityUtil.dp2px(2);
            layoutParams.leftMargin = DensityUtil.dp2px(0);
        }
        helper.itemView.setLayoutParams(layoutParams);

        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tvFollowNum = helper.getView(R.id.tv_follow_num);
        ImageView ivMark = helper.getView(R.id.iv_mark);
        if (itemHeight == 0 || itemWidth == 0) {
            itemHeight = (int)mContext.getResources().getDimension(R.dimen.dp_46);
            itemWidth = (int)mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // 角标设置
        ivMark.setVisibility(View.GONE);
        if ((item.getMark() != null) && !TextUtils.isEmpty(item.getMark().getImg())) {
            ivMark.setVisibility(View.VISIBLE);
            // A fresh LayoutParams is built on every bind, so rules added for a previous place
            // don't carry over.
            RelativeLayout.LayoutParams markParam = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            MarkItem mark = item.getMark();
            boolean hasSetByPlace = true;
            // Place picks the corner: 1 is top end, 2 is bottom end, 3 is top start and 4 is
            // bottom start. Any other value hides the mark and skips the image load.
            switch (mark.getPlace()) {
                case 1:
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_END);
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_START);
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_START);
                    markParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;

                default:
                    ivMark.setVisibility(View.GONE);
                    hasSetByPlace = false;
                    break;
            }
            if (hasSetByPlace) {
                ivMark.setLayoutParams(markParam);
                ImgLoadUtil.loadImage(mContext, mark.getImg(), ivMark);
            }
        }
        ImageView ivVoice = helper.getView(R.id.voiceAnimationView);
        // These four views are set visible on every bind, and nothing later in this method hides
        // them.
        ivPhoto.setVisibility(View.VISIBLE);
        tvNick.setVisibility(View.VISIBLE);
        tvFollowNum.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.VISIBLE);
        long currentTime = System.currentTimeMillis();
        long roomTime = item.getTempTime();
        // Timestamps are in milliseconds, so 600000 is ten minutes. Example: a stored time of 0 is
        // far from now and is replaced with the current time, while one set five minutes ago is
        // kept.
        if (Math.abs(roomTime - currentTime) > 600000L) {
            item.setTempTime(currentTime);
        }
        // iv_jc shows only when getIsGsing() is exactly "1".
        helper.setVisibleGone(R.id.iv_jc, "1".equals(item.getIsGsing()));
        boolean hasRedPack = "1".equals(item.getIsEnvelope());
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasRedPack ? View.VISIBLE : View.GONE);
        // The avatar gets a coloured border only when the room has a red envelope. Otherwise the
        // border is transparent, which also clears a border left by a reused row.
        if(ivPhoto instanceof STCircleImageView){
            STCircleImageView circleImageView = (STCircleImageView) ivPhoto;
            circleImageView.setBorderColorRes(hasRedPack ? R.color.color_fa494f : R.color.transparent);
        }

        boolean hasBlocked = UserResourceRepository.isLeagueBlocked(item.getLeagueId());
        boolean isShowScreenCut = SpUtil.getBoolean("showLiveCover", false);
        String url;
        String liveImage = item.getRoomImg();
        if (isShowScreenCut && !hasBlocked) {
            url = item.getScreenShotUrl();
        } else {
            url = liveImage;
        }
        ImgLoadUtil.loadImageWithPlaceholder(mContext, url, ivAnchor, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadDefaultImage(ivAnchor.getContext(), item.getHeadImageUrl(), ivPhoto);
        tvName.setText(item.getTitle());
        tvNick.setText(item.getNickname());
        tvFollowNum.setText(NumberFormat.formatWanLong(StringParser.parseLong(item.getAnchorHot())));
    }
}
