/*
 * Binds community posts into a shared content view and then shows a review-status badge on posts
 * owned by the current user. convert runs bindPostView and then bindAuditStatus, and both are
 * protected hooks that subclasses replace. Expand or collapse taps are relayed as item clicks,
 * image taps open a preview, and vote taps go to a separately set listener together with the post.
 * Header, block, like, share, player and comment views are registered as child clicks for the
 * owner's child-click listener.
 */
package com.fennovik.android1.information.ui.personal.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteItem;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.textview.ExpandableTextView;
import com.fennovik.android1.common.widget.textview.StatusType;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.listener.OnFaceClickListener;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.CommunityContentView;
import com.fennovik.android1.information.widget.OnVoteItemClickListener;
import com.fennovik.android1.information.widget.VoteLayout;

import java.util.List;

public class PostReleaseAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {
    /**
     * The block button starts hidden. It is shown only on other users' posts and only when this
     * flag is true, and a change takes effect for rows bound afterwards.
     */
    private boolean showBlockButton = false;
    private Context context;

    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;

    public PostReleaseAdapter(Context context, @Nullable List<CommunityPost> dataList) {
        this(context, R.layout.z_80, dataList);
    }

    /**
     * A custom layout must still contain the view ids that bindPostView and bindAuditStatus look
     * up.
     */
    public PostReleaseAdapter(Context context, int layoutId, @Nullable List<CommunityPost> dataList) {
        super(layoutId, dataList);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CommunityPost post, final int position) {
        bindPostView(holder, post, position);
        bindAuditStatus(holder, post, position);
    }

    protected void bindPostView(final BaseViewHolder holder, final CommunityPost post, final int position) {
        final CommunityContentView contentView = holder.getView(R.id.communityContent);
        //是否展开
        final ExpandableTextView tvTitle = contentView.findViewById(R.id.tvTitle);
        // Toggling the title is reported as an item click with the position captured at bind time.
        // Any exception thrown by the listener is caught and printed, so it does not propagate out
        // of the view callback.
        tvTitle.setOnExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType afterClick) {
                if (post != null) {
                    try {
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(PostReleaseAdapter.this, holder.itemView, position);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, false);
        contentView.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int pagerPos) {
                List<String> contentImgList = post.getPostImgLists();
                if (contentImgList != null && !contentImgList.isEmpty()) {
                    // The preview opens at the tapped page, and only when the post has images. It
                    // receives the truncated content as a title, the share URL twice, the full
                    // content, the post id and the fixed value "2".
                    NavigateToDetailUtil.navigateToImagePreview(mContext, contentImgList, pagerPos,
                            ShareTextUitl.truncateTitle(post.getContent()),
                            post.getWebShareUrl(),
                            post.getContent(),
                            post.getWebShareUrl(),
                            post.id,
                            "2");
                }
            }
        });

        contentView.getPlayerContainer();

        bindContent(contentView, post);
        // Tagging the row with its holder lets code that holds only the item view get back to the
        // holder.
        holder.itemView.setTag(holder);
        if (contentView.getNewsPrepareView() != null) {
            contentView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap in simple mode is replayed as a tap on the whole row, so it reaches
                    // the row's own click handling.
                    holder.itemView.performClick();
                }
            });
        }
        if (contentView.getVoteView() != null) {
            contentView.getVoteView().setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout layout, Vote data, VoteItem item) {
                    if (voteItemClickListener != null) {
                        // The listener receives the post instead of the Vote carried by the
                        // callback, and it is read at tap time, so it can be set after binding.
                        voteItemClickListener.onVoteItemClick(layout, post, item);
                    }

                }
            });
        }
        // The user's own posts never show the block button, whatever the flag says.
        if (isOwnPost(post.getUserId())) {
            holder.setVisible(R.id.ivShowBlock, false);
        } else {
            holder.setVisible(R.id.ivShowBlock, showBlockButton);
        }

        holder.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,
                R.id.tv_date_info,
                R.id.ivShowBlock,
                R.id.rlLike,
                R.id.rlShare,
                R.id.player_container,
                R.id.rlComment);
    }

    /**
     * Returns false when the post has no user id or when the logged-in uid is 0. Otherwise it
     * compares the uid's decimal string with the id, so uid 42 matches "42" but not "042".
     */
    protected boolean isOwnPost(String postUserId) {
        if (TextUtils.isEmpty(postUserId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(postUserId);
    }

    protected void bindContent(CommunityContentView contentView, CommunityPost post) {
        if (contentView == null || post == null) {
            return;
        }
        contentView.setData(post);
    }

    /**
     * Visibility is set again on every bind because rows are recycled. The status values "0", "2"
     * and "1" each pick their own background, and any other value, including null, hides the
     * badge.
     */
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost post, int position) {
        TextView tvAudit = holder.getView(R.id.tv_audit);
        if (!isOwnPost(post.getUserId())) {
            // 只显示自己的帖子的审核状态
            tvAudit.setVisibility(View.GONE);
            return;
        }
        tvAudit.setVisibility(View.VISIBLE);
        String reviewStatus = post.getReviewStatus();
        if ("0".equals(reviewStatus)) {
            tvAudit.setBackgroundResource(R.drawable.t_8j);
            return;
        }
        if ("2".equals(reviewStatus)) {
            tvAudit.setBackgroundResource(R.drawable.t_8x);
            return;
        }
        if ("1".equals(reviewStatus)) {
            tvAudit.setBackgroundResource(R.drawable.t_8u);
            return;
        }
        tvAudit.setVisibility(View.GONE);
    }

    public void setShowBlockButton(boolean showBlockButton) {
        this.showBlockButton = showBlockButton;
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> voteItemClickListener) {
        this.voteItemClickListener = voteItemClickListener;
    }
}
