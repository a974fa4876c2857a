/*
 * A multi-type RecyclerView adapter for a topic detail screen. Type 0 is the opening post
 * (header), types 1 to 3 are reply posts that share one layout, and type 4 is the comment section
 * bar with a sort toggle. convert picks a bind method by item type; the header and post binders
 * share bindVideo and bindImages, which inflate a media layout into the row's frame the first time
 * a holder needs it and reuse it on recycled holders. The header's inline player is kept in
 * videoView so the host can pause, resume or release it. The ascending flag is shared between
 * comment-bar binding and toggleSort, while taps are passed to the host through child-click
 * registration and the vote and element listeners.
 */
package com.fennovik.android1.information.ui.community.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videocontroller.component.news.TopicDetailVideoTitleView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteItem;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionWindow;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.webview.HtmlParseData;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.common.widget.multiview.ImageInfo;
import com.fennovik.android1.common.widget.multiview.NineGridView;
import com.fennovik.android1.common.widget.multiview.NineGridViewClickAdapter;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommentRootBean;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.ui.community.presenter.TopicDetailVM;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.widget.CircleTag;
import com.fennovik.android1.information.widget.OnVoteItemClickListener;
import com.fennovik.android1.information.widget.TimerTextView;
import com.fennovik.android1.information.widget.VoteLayout;
import com.fennovik.android1.information.widget.listener.OnElementClickListener2;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receives the whole post rather than the Vote when an option is tapped; while null, vote taps
     * are ignored.
     */
    private OnVoteItemClickListener<CommunityPost> voteClickListener;

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> voteClickListener) {
        this.voteClickListener = voteClickListener;
    }

    /**
     * Comment sort order, true by default; flipped only by toggleSort or setAscending and written
     * into the comment bar item's args each time that row binds.
     */
    private boolean ascending = true;

    /**
     * Fixed at construction; when true, the header keeps the follow button INVISIBLE (its space
     * stays reserved) and shows a status icon only on the user's own post.
     */
    private boolean hideFollow;

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setOnElementClickListener(OnElementClickListener2<CommunityPost> elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    /**
     * Raw-typed listener that receives image taps from the nine-grid in both header and post rows.
     */
    private OnElementClickListener2 elementClickListener;

    /**
     * Types 1, 2 and 3 map to the same post layout, so bindPost must handle all three; an item
     * whose type has no mapping here gets no layout.
     */
    public TopicDetailAdapter(List<MultiItemEntity> data, boolean hideFollow) {
        super(data);

        this.hideFollow = hideFollow;

        addItemType(0, R.layout.item_topic_detail_header);
        addItemType(1, R.layout.item_topic_detail_post);
        addItemType(2, R.layout.item_topic_detail_post);
        addItemType(3, R.layout.item_topic_detail_post);
        addItemType(4, R.layout.item_topic_detail_comment_root);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Null items are skipped; a type-4 item must be a CommentRootBean or the cast below throws
        // ClassCastException.
        if (item == null) {
            return;
        }

        switch (item.getItemType()) {
            case 0: {
                bindHeader(helper, item);
            }
            break;
            case 1:
            case 2:
            case 3: {
                bindPost(helper, item, position);
            }
            break;
            case 4: {
                bindComments(helper, (CommentRootBean) item, position);
                break;
            }
        }
    }

    private void bindHeader(BaseViewHolder helper, MultiItemEntity item) {
        // Silently leaves the row unbound if a type-0 item is not a CommunityPost.
        if (!(item instanceof CommunityPost))
            return;

        CommunityPost post = (CommunityPost) item;

        ImageView ivHeadImage = helper.itemView.findViewById(R.id.iv_head_image);
        TextView tvNickName = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
        FollowLayout1 layoutFollow = helper.itemView.findViewById(R.id.layout_follow);
        ImageView ivStatus = helper.itemView.findViewById(R.id.ivStatus);
        TextView tvCommentText = helper.itemView.findViewById(R.id.tv_comment_text);
        TextView tvBrowseCount = helper.itemView.findViewById(R.id.tv_browse_count);

        CircleTag circleTag = helper.itemView.findViewById(R.id.circleTag);

        // Registering these ids lets the host's OnItemChildClickListener receive taps on the
        // avatar, nickname, follow button and circle tag.
        helper.addOnClickListener(ivHeadImage.getId());
        helper.addOnClickListener(tvNickName.getId());
        helper.addOnClickListener(layoutFollow.getId());
        helper.addOnClickListener(circleTag.getId());

        //binding
        ImgLoadUtil.loadAvatarImage(mContext, post.getHeadImgUrl(), ivHeadImage);

        if (!TextUtils.isEmpty(post.getCircleName())) {
            circleTag.bind(post.getCircleName(), post.getCircleIcon());
            circleTag.setVisibility(View.VISIBLE);
        } else {
            circleTag.setVisibility(View.GONE);
        }

        tvNickName.setText(post.getNickname());
        tvTime.setText(post.getPostDate());
        tvCommentText.setText(post.getContent());
        // String concatenation shows the raw view count with no grouping or abbreviation, unlike
        // the like and reply counts in bindPost.
        tvBrowseCount.setText(post.getPageViews() + "");

        tvCommentText.setVisibility(TextUtils.isEmpty(post.getContent()) ? View.GONE : View.VISIBLE);
        layoutFollow.setSelected(post.isAttention());
        //加载帖子的图片或视频
        int postType = TopicDetailVM.getPostType(post);
        // Post type 2 gets the inline video layout, type 1 the image grid, and any other value
        // hides the media frame; bindVideo sees item type 0 here and builds a playable player
        // rather than a cover.
        if (postType == 2) {
            bindVideo(helper, post, R.layout.layout_topic_detail_video);
        } else if (postType == 1) {
            bindImages(helper, post, R.layout.layout_post_images);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        if (hideFollow) {
            // INVISIBLE rather than GONE keeps the header layout from shifting while the follow
            // button is hidden.
            layoutFollow.setVisibility(View.INVISIBLE);

            boolean isCurrentUser = isCurrentUser(post.getUserId() + "");

            // On the user's own post the follow button is hidden and the status icon reflects
            // post.status "0", "1" or "2"; other posts hide the icon.
            if (isCurrentUser) {
                ivStatus.setImageResource(R.drawable.ic_post_status_1);
                ivStatus.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
        } else {
            layoutFollow.setVisibility(View.VISIBLE);

            boolean isCurrentUser = isCurrentUser(post.getUserId() + "");
            if (isCurrentUser) {
                layoutFollow.setVisibility(View.GONE);
                String status = post.status;
                if ("0".equals(status)) {
                    ivStatus.setImageResource(R.drawable.ic_post_status_0);
                    ivStatus.setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {
                    ivStatus.setImageResource(R.drawable.ic_post_status_1);
                    ivStatus.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    ivStatus.setImageResource(R.drawable.ic_post_status_2);
                    ivStatus.setVisibility(View.VISIBLE);
                }
            } else {
                layoutFollow.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
            }
        }

        //投票
        VoteLayout voteLayout = helper.itemView.findViewById(R.id.layout_vote);

        Vote vote = post.getVote();
        if (vote != null) {

            voteLayout.setVisibility(View.VISIBLE);
            voteLayout.bindVote(vote);
            // A new listener is set on every bind so it captures the post currently shown; it
            // forwards the outer voteLayout and that post, and the Vote argument is dropped.
            voteLayout.setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout layout, Vote voteItemOwner, VoteItem voteItem) {
                    if (voteClickListener != null) {
                        voteClickListener.onVoteItemClick(voteLayout, post, voteItem);
                    }
                }
            });
        } else {
            voteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Compares as strings, so a logged-in uid of 1024 matches "1024" but not "01024"; an empty id
     * or a uid of 0 from LoginManager both yield false.
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        long loginUserId = LoginManager.getUid2();
        if (loginUserId == 0) {
            return false;
        }

        return String.valueOf(loginUserId).equals(userId);
    }


    private void bindPost(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (!(item instanceof CommunityPost))
            return;

        final CommunityPost post = (CommunityPost) item;

        // Binds one reply post row; the avatar, nickname and time are set on every bind so
        // recycled holders never show stale values.
        ImgLoadUtil.loadAvatarImage(mContext, post.getHeadImgUrl(), (ImageView) helper.getView(R.id.singleCommit_photo));

        helper.setText(R.id.singleCommit_commiter, post.getNickname());

        final TimerTextView tvTime = helper.getView(R.id.singleCommit_time);
        tvTime.setText(post.getPostDate());

        //点赞
        ImageView ivLike = helper.getView(R.id.singleCommit_like);
        ivLike.setImageResource(R.drawable.selector_like);
        ivLike.setSelected(post.isLike());

        TextView tvLikeCount = helper.getView(R.id.singleCommit_likeCount);
        // A count of 0 or less shows an empty label; larger counts go through
        // CommondUtil.formatCount.
        tvLikeCount.setText((post.getLikeCount() > 0) ? CommondUtil.formatCount(post.getLikeCount(), mContext) : "");
        tvLikeCount.setSelected(post.isLike());
        // The count view is stored as the like icon's tag, so code handed only the icon view can
        // reach its count through getTag().
        ivLike.setTag(tvLikeCount);

        // nullToEmpty makes a null body behave like an empty one; text is written only when
        // non-empty, and setGone(id, b) hides the view otherwise, so stale text from a recycled
        // holder is never visible.
        String content = CommondUtil.nullToEmpty(post.getContent());
        boolean b = content.length() > 0;
        if (b)
            helper.setText(R.id.singleCommit_text, content);
        helper.setGone(R.id.singleCommit_text, b);


        //帖子的单条评论
        boolean hasCommit = post.getSonNum() > 0;
        // With sonNum > 0 the label is prefix + formatted count + reply label; with zero replies
        // it is the reply label alone.
        if (hasCommit) {
            helper.setText(R.id.singleCommit_count, AppUtils.getString(R.string.reply_count_prefix) + CommondUtil.formatCount(post.getSonNum(), helper.itemView.getContext()) + AppUtils.getString(R.string.reply_label));
        } else {
            helper.setText(R.id.singleCommit_count, AppUtils.getString(R.string.reply_label));
        }

        final View ivBlock = helper.getView(R.id.ivBlock);
        // The block icon is hidden on the user's own posts, using NavigateToDetailUtil.isSelf
        // rather than isCurrentUser.
        ivBlock.setVisibility(NavigateToDetailUtil.isSelf(post.getUserId()) ? View.GONE : View.VISIBLE);
        // Like, reply-count area, avatar, nickname and block icon taps all go to the host's
        // child-click listener.
        helper.addOnClickListener(ivLike.getId(), R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, ivBlock.getId());

        //加载帖子的图片或视频
        int postType = TopicDetailVM.getPostType(post);
        if (postType == 2) {
            bindVideo(helper, post, R.layout.layout_post_video);
        } else if (postType == 1) {
            bindImages(helper, post, R.layout.layout_post_images);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        View bottomLine = helper.getView(R.id.singleCommit_bottomLine);
        View bottomLine2 = helper.getView(R.id.singleCommit_bottomLine2);

        // Compares position with the last row the adapter reports, e.g. with 6 rows position 5
        // gets bottomLine2; any row the adapter adds after the posts means no post matches.
        if (getItemCount() - 1 == position) {
            bottomLine.setVisibility(View.GONE);
            bottomLine2.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            bottomLine2.setVisibility(View.GONE);
        }
    }

    /**
     * The header's inline player, assigned only when a type-0 post with video binds; pauseVideo,
     * resumeVideo and releaseVideo do nothing while it is null.
     */
    DKVideoView videoView;

    public void pauseVideo() {
        if (videoView != null)
            videoView.pause();
    }

    public void releaseVideo() {
        if (videoView != null)
            videoView.release();
    }

    public void resumeVideo() {
        if (videoView != null)
            videoView.resume();
    }


    private void bindVideo(BaseViewHolder helper, final CommunityPost post, int layoutId) {
        // The media frame may have been hidden by an earlier bind of this holder, so it is shown
        // again before use.
        helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);

        if (post.getItemType() == 0) {

            // A recycled header holder already contains the player, so inflation and controller
            // setup run only the first time; the player is then loaded on every bind.
            videoView = helper.getView(R.id.dkVideoView);
            if (videoView == null) {
                LayoutInflater.from(helper.itemView.getContext()).inflate(layoutId, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
                videoView = helper.getView(R.id.dkVideoView);

                // The controller is assembled from completion, error, prepare, title, control and
                // gesture components; prepare is set to start on click and the mute button is
                // shown.
                final NewsVideoController controller = new NewsVideoController(mContext);
                CompleteView completeView = new CompleteView(mContext);
                NewsErrorView errorView = new NewsErrorView(mContext);

                NewsPrepareView prepareView = new NewsPrepareView(mContext);
                prepareView.setClickStart();

                NewsVodControlView controlView = new NewsVodControlView(mContext);
                controlView.setmMuteButtonVisible(true);
                NewsTitleView titleView = new TopicDetailVideoTitleView(mContext);
                titleView.setTitle("");

                controller.addControlComponent(completeView);
                controller.addControlComponent(errorView);
                controller.addControlComponent(prepareView);
                controller.addControlComponent(titleView);
                controller.addControlComponent(controlView);
                controller.addControlComponent(new NewsGestureView(mContext));
                controller.setAdaptCutout(true);
                controller.setCanChangePosition(true);
                videoView.setVideoController(controller);

                videoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        // Ties the floating suspension window to the player: it is hidden in state
                        // 11 and shown for every other state change.
                        if (mContext != null) {
                            // 11: full screen player state
                            if (11 == playerState) {
                                SuspensionWindow.getInstance().hideIfGranted(mContext);
                            } else {
                                SuspensionWindow.getInstance().show(mContext);
                            }
                        }
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {

                    }
                });
            }

            loadVideo(post, videoView);

        } else {
            // Reply rows never play inline: they show the cover image and register its tap as a
            // child click for the host to handle.
            ImageView ivVideo = helper.getView(R.id.item_comment_video);
            if (ivVideo == null) {
                LayoutInflater.from(helper.itemView.getContext()).inflate(layoutId, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
                ivVideo = helper.getView(R.id.item_comment_video);
            }
            ImgLoadUtil.loadCoverImage(helper.itemView.getContext(), post.getImgUrl(), ivVideo);
            helper.addOnClickListener(ivVideo.getId());
        }
    }

    /**
     * Fills the controller's thumb view and the player's background with the cover URL before
     * setting the stream.
     */
    private void loadVideo(CommunityPost post, DKVideoView videoView) {
        videoView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(post.getImgUrl())) {
            // With a cover URL but no controller the method returns here, so the video URL is not
            // set either.
            if (videoView.getVideoController() == null) {
                return;
            }
            // Exceptions while loading the cover images are caught and printed so they do not stop
            // the video URL being set below.
            try {
                ImageView thumb = videoView.getVideoController().findViewById(R.id.thumb);

                ImgLoadUtil.loadThumbnailImage(mContext, post.getImgUrl(), thumb);

                final ImageView videoBgView = videoView.getVideoBgView();
                if (videoBgView != null) {
                    ImgLoadUtil.loadBlurredBackgroundImage(mContext, post.getImgUrl(), videoBgView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The URL is always set when present, but playback starts automatically only on Wi-Fi;
        // otherwise the player stays set but not started.
        if (!TextUtils.isEmpty(post.getVideoUrl())) {
            videoView.setUrl(post.getVideoUrl());
            if (NetWorkUtils.isWifiConnected())
                videoView.start();
        }
    }

    private void bindImages(BaseViewHolder helper, CommunityPost post, int layoutId) {
        // Same lazy pattern as bindVideo: the grid layout is inflated into the frame only when the
        // holder does not already contain it.
        helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);

        NineGridView nineGridView = helper.getView(R.id.nivTopicContent);

        if (nineGridView == null) {
            LayoutInflater.from(helper.itemView.getContext()).inflate(layoutId, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
            nineGridView = helper.getView(R.id.nivTopicContent);
        }


        final List<String> imgLists = post.getPostImgLists();

        final List<ImageInfo> imageInfoList = new ArrayList<>();

        // Each URL fills both the big and thumbnail fields; a null or empty list yields an empty
        // grid.
        if (imgLists != null && imgLists.size() > 0) {
            //给List<ImageInfo>填充数据
            for (int i = 0; i < imgLists.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(imgLists.get(i));
                imageInfo.setThumbnailUrl(imgLists.get(i));

                imageInfoList.add(imageInfo);
            }
        }

        // Only the header sets a maximum of 9 images; reply rows keep the grid's own limit.
        if (post.getItemType() == 0) {
            nineGridView.setMaxSize(9);
        }

        // A new click adapter is built on every bind so taps refer to this post's images.
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, imageInfoList);
        adapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                // Forwards the post, the tapped image URL, the IMAGE element type, the tapped
                // index and the original string list.
                if (elementClickListener != null)
                    elementClickListener.onElementClick(post, imageInfoList.get(position).getThumbnailUrl(), HtmlParseData.IMAGE, position, imgLists);
            }
        });
        nineGridView.setAdapter(adapter);
    }

    /**
     * Forwards an item tap in a BaseQuickAdapter whose items must be image URL strings, because of
     * the cast below, together with that adapter's whole data list.
     */
    private class OnImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        private CommunityPost post;

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (elementClickListener != null)
                elementClickListener.onElementClick(post, (String) adapter.getItem(position), HtmlParseData.IMAGE, position, adapter.getData());
        }
    }

    private void bindComments(BaseViewHolder helper, CommentRootBean item, int position) {
        // The title is rewritten only when the count is positive; with zero it keeps whatever text
        // the layout or a recycled holder had.
        if (item.getCommentCount() > 0)
            ((TextView) helper.getView(R.id.inforDetail_title)).setText("全部评论 " + CommondUtil.formatCountWrapped(item.getCommentCount(), mContext));

        // Descending order is encoded as 0x01 and ascending as 0, so a fresh adapter (ascending
        // true) writes 0.
        item.setArgs(!ascending ? 0x01 : 0);

        final TextView tvSort = helper.getView(R.id.rbSort);

        tvSort.setSelected(ascending);
        // The lambda captures the position at bind time and passes it on when the sort view is
        // tapped.
        tvSort.setOnClickListener(v -> toggleSort(tvSort, position, v));
    }

    private void toggleSort(TextView tvSort, int position, View v) {
        // Flips the shared flag and the view's selected state in one step, then reports the sort
        // view as a child click; the adapter does not reorder anything itself.
        tvSort.setSelected(ascending = !ascending);
        if (getOnItemChildClickListener() != null)
            getOnItemChildClickListener().onItemChildClick(this, v, position);
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * Acts on the row bound to the first data item, if it is laid out. Only the
     * selected state of the like icon and count changes. The data and the count text stay as they
     * are.
     */
    public void markFirstItemLiked() {
        if (getRecyclerView() != null) {
            // Data item 0 sits after any adapter header views, so with one header view its adapter
            // position is 1; a row that is off screen gives null and nothing changes.
            BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(getHeaderLayoutCount());
            if (holder == null) {
                return;
            }
            View child0 = holder.itemView;
            if (child0.findViewById(R.id.singleCommit_like) != null) {
                child0.findViewById(R.id.singleCommit_like).setSelected(true);
            }

            if (child0.findViewById(R.id.singleCommit_likeCount) != null) {
                child0.findViewById(R.id.singleCommit_likeCount).setSelected(true);
            }
        }
    }

    public void updateFavorites(boolean favorites) {
        try {
            // Sets favorites on data item 0 as a CommunityPost; an empty list or a different item
            // type is caught and printed, and no row is rebound, so the UI only changes on a later
            // bind.
            CommunityPost post = (CommunityPost) getData().get(0);
            post.setFavorites(favorites);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
