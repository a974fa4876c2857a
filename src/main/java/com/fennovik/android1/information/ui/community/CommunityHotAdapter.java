/*
 * Binds the community feed, which mixes three row kinds by item type: 0 is a horizontal strip of
 * hot circles, 1 is a block of recommended topics and 2 is a single post. convert checks both the
 * type and the item class before calling the matching binder. Post rows forward taps to topic
 * detail, image preview, video play and vote callbacks, while circle and topic taps open their
 * detail screens. Host screens plug in play and vote handlers through the two setters and toggle
 * the block icon with setShowBlock.
 */
package com.fennovik.android1.information.ui.community;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.circle.ui.activity.CircleDetailActivity;
import com.fennovik.android1.circle.ui.adapter.CircleHotAdapter;
import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteItem;
import com.fennovik.android1.common.utils.RecyclerViewLayoutManagerUtil;
import com.fennovik.android1.common.widget.textview.ExpandableTextView;
import com.fennovik.android1.common.widget.textview.StatusType;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.ui.community.data.CommunityBestPostList;
import com.fennovik.android1.information.ui.community.data.CommunityHotCircle;
import com.fennovik.android1.information.ui.community.view.TopicDetailActivity;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.BestPostsItemView;
import com.fennovik.android1.information.widget.CommunityContentView;
import com.fennovik.android1.information.widget.OnVoteItemClickListener;
import com.fennovik.android1.information.widget.VoteLayout;

import java.util.List;

public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final int defaultType = 1;

    /**
     * Registers a layout for each type id; the ids that convert switches on must match these
     * registrations.
     */
    public CommunityHotAdapter(List<MultiItemEntity> data){
        super(data);
        addItemType(0, R.layout.item_community_hot_circles);
        addItemType(1, R.layout.item_community_best_posts);
        addItemType(2, R.layout.item_community_post);

    }

    /**
     * Dispatches on item type behind an instanceof guard; a type with no case, or a class that
     * doesn't match, leaves the row's views as last bound or as inflated.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position){
        switch (item.getItemType()) {
            case 0:
                if (item instanceof CommunityHotCircle) {
                    convertHotCircles(holder, ((CommunityHotCircle) item).getHotCircleList());
                }
                break;
            case 1:
                if (item instanceof CommunityBestPostList) {
                    convertBestPosts(holder, (CommunityBestPostList) item);
                }
                break;
            case 2:
                if (item instanceof CommunityPost) {
                    convertPost(holder, (CommunityPost) item, position);
                }
                break;
        }
    }

    /**
     * 帖子条目
     */
    protected void convertPost(BaseViewHolder holder, CommunityPost communityPost, int position){
        // Listeners capture communityPost and position from this bind, so each rebind replaces
        // them with the current row's values.
        CommunityContentView communityContent = holder.getView(R.id.communityContent);
        ExpandableTextView content = communityContent.findViewById(R.id.tvTitle);
        // Tapping expand or contract on the title opens the topic detail screen for this post.
        content.setOnExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onExpandOrContractClick(StatusType type){
                TopicDetailActivity.start(mContext, communityPost.id);
            }
        }, false);
        communityContent.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int pos){
                List<String> imgLists = communityPost.getPostImgLists();
                // Without images there is nothing to preview, so face taps on such a post do
                // nothing.
                if (imgLists == null || imgLists.isEmpty()) {
                    return;
                }
                NavigateToDetailUtil.openImagePreview(mContext, imgLists, pos, ShareTextUitl.truncateTitle(communityPost.content), communityPost.webShareUrl, communityPost.content, communityPost.webShareUrl, communityPost.id, "2");
            }
        });
        // These child views report taps through the base adapter's child-click listener, which the
        // hosting screen handles.
        holder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.ivShowBlock, R.id.avatar_comment, R.id.tv_name_comment, R.id.tv_attention, R.id.rlComment, R.id.rlLike, R.id.rlShare, R.id.circleTag);
        if (communityContent.getPlayerContainer() != null) {
            // Player taps go to playItemClickListener with the position from this bind; nothing
            // happens if no listener is set.
            communityContent.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v){
                    if (playItemClickListener != null) {
                        playItemClickListener.onPlayItemChildClick(position);
                    }
                }
            });
        }
        communityContent.setData(communityPost);
        // Tags the row view with its holder so code that only has the item view can reach the
        // holder.
        holder.itemView.setTag(holder);
        if (communityContent.getNewsPrepareView() != null) {
            communityContent.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Simple-mode taps on the prepare view are forwarded as a click on the whole
                    // row.
                    holder.itemView.performClick();
                }
            });
        }
        if (communityContent.getVoteView() != null) {
            // Vote taps are passed on with the owning post in place of the Vote object, together
            // with the chosen item.
            communityContent.getVoteView().setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout layout, Vote vote, VoteItem voteItem){
                    if (voteItemClickListener != null) {
                        voteItemClickListener.onVoteItemClick(layout, communityPost, voteItem);
                    }
                }
            });
        }
        // Read at bind time, so a later setShowBlock call only affects rows as they are bound
        // again.
        holder.setVisible(R.id.ivShowBlock, showBlock);
    }

    /**
     * Whether post rows show the block icon; false by default.
     */
    private boolean showBlock = false;

    public void setShowBlock(boolean showBlock){
        this.showBlock = showBlock;
    }

    /**
     * 推荐话题
     */
    private void convertBestPosts(BaseViewHolder holder, CommunityBestPostList communityBestPostList){
        // Hands the topic list to the view and routes each topic tap, with its index, to
        // onBestPostClick.
        BestPostsItemView bestPostsItemView = holder.getView(R.id.bpivBest);
        bestPostsItemView.setData(communityBestPostList.getBestPosts());
        bestPostsItemView.setOnItemClickListener((groupListBean, position) -> onBestPostClick(groupListBean, position));
    }

    /**
     * Ignores a null topic and turns the int id into a string for the detail screen, so id 42
     * becomes "42".
     */
    private void onBestPostClick(CommunityBestPost groupListBean, int position){
        if (groupListBean != null) {
            TopicDetailActivity.start(mContext, groupListBean.id + "");
        }
    }

    private void convertHotCircles(BaseViewHolder holder, List<CircleHotItemBean> hotCircles){
        // A fresh layout manager and CircleHotAdapter are set on every bind, so the strip always
        // shows the current item's list.
        RecyclerView recyclerView = holder.getView(R.id.rvHotCircles);
        recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.createSmoothHorizontalLayoutManager(mContext));
        CircleHotAdapter circleHotAdapter = new CircleHotAdapter(hotCircles);
        recyclerView.setAdapter(circleHotAdapter);
        circleHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                onHotCircleClick(circleHotAdapter, adapter, view, position);
            }
        });
        View leftV = holder.getView(R.id.v_left);
        View rightV = holder.getView(R.id.v_right);

        // 滚动停止时根据首尾可见项切换左右遮罩
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
                // The masks change only when scrolling settles, so before the first scroll they
                // keep their layout state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions come from the first and last attached children. With 8 circles and
                    // children spanning 0 to 3, the left mask hides and the right one shows; once
                    // position 7 is last, the right mask hides too.
                    int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                    if (firstVisibleItemPosition == 0) {
                        leftV.setVisibility(View.GONE);
                    } else {
                        leftV.setVisibility(View.VISIBLE);
                    }
                    if (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        rightV.setVisibility(View.GONE);
                    } else {
                        rightV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void onHotCircleClick(CircleHotAdapter circleHotAdapter, BaseQuickAdapter adapter, View view, int position){
        // Looks up the tapped circle by position in the strip's own adapter data and opens its
        // detail page by id.
        CircleDetailActivity.start(mContext, circleHotAdapter.getData().get(position).id);
    }

    /**
     * Host callback for taps on a post's video player area, given the row's adapter position.
     */
    public interface OnPlayItemChildClickListener {

        void onPlayItemChildClick(int position);
    }

    private OnPlayItemChildClickListener playItemClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener setOnPlayItemChildClickListener){
        this.playItemClickListener = setOnPlayItemChildClickListener;
    }

    /**
     * Receives vote taps along with the post that owns the vote.
     */
    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> setOnItemClickListener){
        this.voteItemClickListener = setOnItemClickListener;
    }
}
