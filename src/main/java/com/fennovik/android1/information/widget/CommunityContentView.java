/*
 * Compound view that lays out one community post: author, text, a video card or an image grid,
 * vote, circle tag, latest reply and a function bar. initViews inflates layout s_5 and caches the
 * child views. bindPost then fills each section from a CommunityPost and shows or hides it,
 * setting the matching top margin. Video takes precedence over images, and each optional section
 * collapses to GONE with zero margin when its data is missing. The face-click listener must be set
 * before bindPost, because the image adapter picks it up only during binding.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.ShareTextUitl;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.multiview.ImageInfo;
import com.fennovik.android1.common.widget.multiview.NineGridView;
import com.fennovik.android1.common.widget.multiview.NineGridViewClickAdapter;
import com.fennovik.android1.common.widget.textview.ExpandableTextView;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.InfoFunctionItemData;
import com.fennovik.android1.information.data.UserInfoData;
import com.fennovik.android1.information.listener.OnFaceClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityContentView extends LinearLayout {

    private UserInfoView userInfoView;
    private ExpandableTextView contentView;
    private CardView videoCard;
    private NewsPrepareView newsPrepareView;
    private FrameLayout playerContainer;
    private NineGridView imageGrid;
    private CircleTag circleTag;
    private CommunityReplyView replyView;
    private InfoFunctionView functionView;
    private VoteLayout voteLayout;

    private NineGridViewClickAdapter imageAdapter;
    /**
     * Read when bindPost builds the image adapter, so a change after binding does not reach the
     * current grid.
     */
    private OnFaceClickListener faceClickListener;

    /**
     * Checked in bindPost; when true, the expandable text view is also handed the whole post.
     */
    private boolean enableExpand = true;

    public CommunityContentView(Context context) {
        super(context);
        initViews();
    }


    public CommunityContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        //防止重复添加
        this.removeAllViews();
        // Inflating with this as root attaches the layout and returns this view, so content and
        // this search the same tree. The removeAllViews call above stops a second call from
        // stacking another copy.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.s_5, this);

        userInfoView = content.findViewById(R.id.userInfoView);
        voteLayout = content.findViewById(R.id.layout_vote);
        contentView = content.findViewById(R.id.tvTitle);
        videoCard = content.findViewById(R.id.cardVideo);
        playerContainer = content.findViewById(R.id.player_container);
        newsPrepareView = content.findViewById(R.id.newsPrepareView);
        imageGrid = content.findViewById(R.id.nineGridView);
        circleTag = content.findViewById(R.id.circleTag);
        replyView = content.findViewById(R.id.communityReply);
        functionView = (InfoFunctionView) findViewById(R.id.infoFunctionView);
    }

    /**
     * Sets visibility and top margin together. The cast needs LinearLayout params; if it fails,
     * the margin is skipped but the visibility change still applies.
     */
    private void setViewVisibility(View view, int visibility, int topMargin) {
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds with a user block built from the post itself.
     */
    public void setData(CommunityPost communityPost) {
        bindPost(communityPost, null);
    }

    public void bindPost(CommunityPost communityPost, UserInfoData userInfoData) {

        // Without explicit user data, the author id, nickname, avatar and formatted post date are
        // taken from the post.
        if (userInfoData == null) {
            String date = TimeUtil.formatTime(communityPost.postDate);
            userInfoData = new UserInfoData(communityPost.userId, communityPost.nickname, communityPost.headImgUrl, date);
        }
        userInfoView.setData(userInfoData);

        // bindPost on the expandable view runs before setContent below, which then supplies the
        // visible text.
        if (enableExpand) {
            contentView.bindPost(communityPost);
        }

        // Text made only of whitespace counts as empty: "  " clears the view and sets it to GONE.
        if (!TextUtils.isEmpty(communityPost.getContent()) && !TextUtils.isEmpty(communityPost.getContent().trim())) {
            contentView.setContent(communityPost.getContent());
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setContent("");
            contentView.setVisibility(GONE);
        }

        // A non-empty videoUrl shows the video card with its thumbnail and hides the image grid,
        // even when the post also has images.
        if (!TextUtils.isEmpty(communityPost.videoUrl)) {
            ImageView imageView = newsPrepareView.findViewById(R.id.thumb);

            newsPrepareView.setThumbURL(communityPost.getImgUrl());
            // The thumbnail is loaded both through this callback, handed to the prepare view, and
            // directly into its thumb ImageView below.
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView thumb, String thumbURL) {
                    ImgLoadUtil.loadHorizontalPlaceholderImage(getContext(), thumbURL, thumb);
                }
            });
            ImgLoadUtil.loadHorizontalPlaceholderImage(getContext(), communityPost.getImgUrl(), imageView);

            setViewVisibility(videoCard, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
            setViewVisibility(imageGrid, GONE, 0);
        } else if (communityPost.getPostImgLists() != null && !communityPost.getPostImgLists().isEmpty()) {

            // Each image URL becomes an ImageInfo with only thumbnailUrl set, and a new adapter is
            // built on every bind.
            List<ImageInfo> images = new ArrayList<>();
            for (int i = 0; i < communityPost.getPostImgLists().size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbnailUrl = communityPost.getPostImgLists().get(i);

                images.add(imageInfo);
            }


            imageAdapter = new NineGridViewClickAdapter(getContext(), images);
            // This is where the listener stored by setOnFaceClickListener reaches the grid.
            imageAdapter.setListener(faceClickListener);

            imageGrid.setAdapter(imageAdapter);

            setViewVisibility(videoCard, GONE, 0);
            setViewVisibility(imageGrid, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
        } else {
            // With neither video nor images, both media sections collapse.
            setViewVisibility(imageGrid, GONE, 0);
            setViewVisibility(videoCard, GONE, 0);
        }

        // The vote and the circle tag get a dp_10 top margin when shown, while the media sections
        // get dp_5.
        if (communityPost.vote != null) {
            setViewVisibility(voteLayout, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
            voteLayout.bindVote(communityPost.vote);
        } else {
            setViewVisibility(voteLayout, GONE, 0);
        }

        if (!TextUtils.isEmpty(communityPost.circleName)) {
            circleTag.bind(communityPost.circleName, communityPost.circleIcon);

            setViewVisibility(circleTag, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            circleTag.setVisibility(GONE);
            setViewVisibility(circleTag, GONE, 0);
        }

        // The latest reply is shown only if it exists and its likeCount is above 0. Visibility and
        // margin are set on the reply view's parent, so that parent needs LinearLayout params for
        // the margin to apply.
        if (communityPost.latestPost != null && communityPost.latestPost.likeCount > 0) {
            replyView.setData(new CommunityReplyView.ReplayData(
                            communityPost.latestPost.nickname, communityPost.latestPost.headImgUrl, String.valueOf(communityPost.latestPost.likeCount)
                            , communityPost.latestPost.content, communityPost.latestPost.getPostImgLists(), ShareTextUitl.quote(communityPost.latestPost.content)
                            , communityPost.latestPost.webShareUrl, communityPost.latestPost.videoUrl, communityPost.latestPost.getImgUrl()
                            , communityPost.latestPost.id)
            );
            setViewVisibility((View) replyView.getParent(), VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            setViewVisibility((View) replyView.getParent(), GONE, 0);
        }

        // The function bar is rebuilt on each bind from sonNum, likeCount, a fixed 0 and the like
        // flag.
        InfoFunctionItemData functionItemData = new InfoFunctionItemData(communityPost.sonNum, communityPost.likeCount, 0,
                communityPost.isLike);

        functionView.setData(functionItemData);
    }

    /**
     * The null check lets this run even if the function view was not found in the layout.
     */
    public void resetFunctions() {
        if (functionView != null) {
            functionView.hideShareLayout();
        }
    }

    /**
     * Exposed so callers can attach a video player to this card, together with getPlayerContainer.
     */
    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public VoteLayout getVoteView() {
        return voteLayout;
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }
}
