/*
 * Shows one reply as a row built from the info_view_community_reply layout: the constructor
 * inflates it and keeps its avatar, name, like-count and text views, and setData fills them from a
 * ReplayData. ReplayData holds ten final fields, of which setData reads only headImgUrl, nickname,
 * likeCount and quote.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;

import java.util.List;

/**
 * The most liked reply under a post: its author, like count and text.
 */
public class CommunityReplyView extends LinearLayout {
    private final ImageView headView;
    private final TextView nameView;
    private final TextView likeView;
    private final TextView contentView;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
     * which is why the findViewById calls that follow can find them; they must stay after the
     * inflate.
     */
    public CommunityReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.info_view_community_reply, this, true);
        headView = findViewById(R.id.iv_reply_head);
        nameView = findViewById(R.id.tv_reply_name);
        likeView = findViewById(R.id.tv_reply_like);
        contentView = findViewById(R.id.tv_reply_content);
    }

    /**
     * data must not be null, since every line dereferences it. The text shown is quote, not
     * content, and likeCount is a String, so setText shows it as text rather than reading it as a
     * resource id.
     */
    public void setData(ReplayData data) {
        ImgLoadUtil.loadDefaultImage(getContext(), data.headImgUrl, headView);
        nameView.setText(data.nickname);
        likeView.setText(data.likeCount);
        contentView.setText(data.quote);
    }

    /** A reply as the post lists hand it over. */
    public static class ReplayData {
        public final String nickname;
        public final String headImgUrl;
        public final String likeCount;
        public final String content;
        public final List<String> imgList;
        public final CharSequence quote;
        public final String webShareUrl;
        public final String videoUrl;
        public final String imgUrl;
        public final String id;

        public ReplayData(String nickname, String headImgUrl, String likeCount, String content, List<String> imgList,
                          CharSequence quote, String webShareUrl, String videoUrl, String imgUrl, String id) {
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
            this.likeCount = likeCount;
            this.content = content;
            this.imgList = imgList;
            this.quote = quote;
            this.webShareUrl = webShareUrl;
            this.videoUrl = videoUrl;
            this.imgUrl = imgUrl;
            this.id = id;
        }
    }
}
