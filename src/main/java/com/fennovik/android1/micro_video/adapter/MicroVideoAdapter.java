/*
 * Binds each MicroVideo into a full item layout with a video view, counts, author info and action
 * buttons, through BaseQuickAdapter's convert callback. Counts above zero are formatted, and zero
 * counts show a label instead. The more button or the share block is shown depending on whether
 * the video belongs to the current user. Clicks on the action views are routed through the helper
 * to the adapter's child-click listener, and a GestureDetector supplied through setGestureDetector
 * is handed to each row's top layout.
 */
package com.fennovik.android1.micro_video.adapter;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.utils.StringUtils;
import com.fennovik.android1.micro_video.bean.MicroVideo;
import com.fennovik.android1.micro_video.widget.MyRelativeLayout;

import java.util.List;

public class MicroVideoAdapter extends BaseQuickAdapter<MicroVideo, BaseViewHolder> {

    /**
     * Null until setGestureDetector is called; rows bound before that receive null, and existing
     * rows are not rebound when it changes.
     */
    private GestureDetector gestureDetector;

    public MicroVideoAdapter(@Nullable List<MicroVideo> data) {
        super(R.layout.item_micro_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideo microVideo, int pos) {
        MyRelativeLayout rlTopLayout = helper.getView(R.id.rlTopLayout);
        // The null check lets layouts without rlTopLayout still bind.
        if(rlTopLayout != null) {
            rlTopLayout.setGestureDetector(gestureDetector);
        }

        ImageView ivLike = helper.getView(R.id.ivLike);
        TextView tvLikeCount = helper.getView(R.id.tvLikeCount);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        LinearLayout llShare = helper.getView(R.id.llShare);
        TextView tvShareCount = helper.getView(R.id.tvShareCount);
        ImageView ivMore = helper.getView(R.id.ivMore);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        FollowLayout followAttention = helper.getView(R.id.follow_attention);
        followAttention.setTextTheme( 2);
        TextView tvVideoTitle = helper.getView(R.id.tvVideoTitle);
        DKVideoView dkVideoView = helper.getView(R.id.dkVideoView);
        dkVideoView.getVideoBgView();
        ivLike.setSelected(microVideo.isLike());
        // A count of 0, for example, shows the micro_video_like string instead of a number; the
        // same rule repeats for comments and shares.
        if(StringParser.toInt(microVideo.getLikeCount()) > 0) {
            tvLikeCount.setText(StringUtils.formatCount(microVideo.getLikeCount()));
        } else {
            tvLikeCount.setText(AppUtils.getString(R.string.micro_video_like));
        }
        if(StringParser.toInt(microVideo.getCommentCount()) > 0) {
            tvCommentCount.setText(StringUtils.formatCount(microVideo.getCommentCount()));
        } else {
            tvCommentCount.setText(AppUtils.getString(R.string.micro_video_comment));
        }
        if(StringParser.toInt(microVideo.getSharesCount()) > 0) {
            tvShareCount.setText(StringUtils.formatCount(microVideo.getSharesCount()));
        } else {
            tvShareCount.setText(AppUtils.getString(R.string.micro_video_share));
        }

        // Own videos get the more button and hide sharing, while anyone else's get sharing and
        // hide the more button, so exactly one of the two is visible.
        if(NavigateToDetailUtil.isCurrentUser(microVideo.getUserId())) {
            ivMore.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }
        // getUser() is dereferenced without a check, so every item must carry a user.
        ImgLoadUtil.loadAvatarImage(mContext, microVideo.getUser().getHeadImgUrl(), ivAvatar);
        tvNickname.setText(microVideo.getUser().getNickname());
        followAttention.setSelected(microVideo.getUser().isAttentionStatus());
        tvVideoTitle.setText(microVideo.getTitle());
        //将点击事件添加到helper中
        helper.addOnClickListener(R.id.ivComment,
                R.id.ivShare, R.id.ivMore, R.id.ivAvatar, R.id.tvNickname, R.id.ivLike, R.id.follow_attention);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
