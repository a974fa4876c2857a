/*
 * Binds the mixed rows of a news detail list: related articles, a comment-section header with an
 * order switch, single comments that may carry a video or up to three images, an end-of-list state
 * row, and a type-2 row whose bind does nothing. convert switches on each item's type to a bind
 * method that casts the item to one bean class, so every type must be paired with the matching
 * bean. Clicks on comment parts and on the order switch go to the item-child-click listener, where
 * getViewType turns the clicked view id into an action code. The order flag, the header's progress
 * bar and the related-article count are adapter state shared by the bind methods and the public
 * show, hide and update methods.
 */
package com.fennovik.android1.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.webview.HtmlParseData;
import com.fennovik.android1.common.webview.OnElementClickListener;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.ArticleBean;
import com.fennovik.android1.information.data.CommentRootBean;
import com.fennovik.android1.information.data.CommitBean;
import com.fennovik.android1.information.data.RootBean;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.widget.FlowTagLayout;
import com.fennovik.android1.information.widget.TimerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情
 */
public class NewsVideoDetailQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //是否需要底部边距
    private boolean bottomMarginEnabled = false;
    /**
     * Comment order state: true maps to args 0 and selector index 1, false to args 1 and index 0.
     * bindCommentRoot reads it, and the switch's click handler rewrites it.
     */
    private boolean ascending = true;
    /**
     * Progress bar of the most recently bound comment header. It stays null until a header with
     * its switch shown is bound.
     */
    private ProgressBar progressBar;

    /**
     * Number of related-article rows. bindArticle hides the divider of the row at remainingItems -
     * 1, and zero or less keeps every divider visible.
     */
    private int remainingItems = 0;
    private Context context;

    private OnElementClickListener elementClickListener;

    private OnShareOrLikeClickListener shareOrLikeClickListener;
    private FlowTagLayout.OnTagClickListener tagClickListener;

    /**
     * Given to each nested image adapter, so a tapped picture reaches elementClickListener through
     * dispatchElementClick.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> dispatchElementClick(adapter, view, position);


    /**
     * Registers one layout per item type. These types must match the cases in convert, which read
     * views from these layouts.
     */
    public NewsVideoDetailQuickAdapter(List data, Context context) {
        super(data);
        this.context = context;

        addItemType(2, R.layout.z_6e);
        addItemType(0, R.layout.z_qv);
        addItemType(6, R.layout.z_6q);
        addItemType(1, R.layout.z_8r);
        addItemType(5, R.layout.z_88);
    }

    private boolean hasImages(CommitBean commitBean) {
        // True when at least one of the three image URLs is non-empty; TextUtils.isEmpty treats
        // null as empty.
        return !TextUtils.isEmpty(commitBean.getImgUrl1()) || !TextUtils.isEmpty(commitBean.getImgUrl2()) || !TextUtils.isEmpty(commitBean.getImgUrl3());
    }

    // 2: video, 1: images, 0: neither
    public int getContentType(CommitBean c) {
        int type = 0;
        // The video check comes first, so a comment with both a video and images is typed 2 and
        // shows only the video.
        if (!TextUtils.isEmpty(c.getVideoUrl())) {
            type = 2;
        } else if (hasImages(c)) {
            type = 1;
        }
        return type;
    }

    /**
     * Collects the non-empty image URLs in slot order and skips blanks. A comment with only slots
     * 1 and 3 set gives a two-element list; a comment with no images gives an empty list.
     */
    public List<String> getImageUrls(CommitBean c) {
        List<String> imgUrls = new ArrayList<>();
        String imageUrl1 = c.getImgUrl1();
        if (!TextUtils.isEmpty(imageUrl1)) {
            imgUrls.add(imageUrl1);
        }
        String imageUrl2 = c.getImgUrl2();
        if (!TextUtils.isEmpty(imageUrl2)) {
            imgUrls.add(imageUrl2);
        }
        String imageUrl3 = c.getImgUrl3();
        if (!TextUtils.isEmpty(imageUrl3)) {
            imgUrls.add(imageUrl3);
        }
        return imgUrls;
    }

    /**
     * Casts the clicked nested item to a String and passes it, together with the nested adapter's
     * whole data list, as an image click. With no listener set, the click is dropped.
     */
    private void dispatchElementClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != elementClickListener) {
            elementClickListener.onElementClick((String) adapter.getItem(position), HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }

    /**
     * Maps a clicked child view to an action code: avatar or name 6, reply count 7, like 3, order
     * switch 5, block 8, and 0 for any other view. These are the ids registered in bindCommit,
     * plus the switch forwarded from bindCommentRoot.
     */
    public int getViewType(View v) {
        int type = 0;
        int id = v.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            type = 6;
        } else if (id == R.id.singleCommit_countLayout) {
            type = 7;
        } else if (id == R.id.singleCommit_like) {
            type = 3;
        } else if (id == R.id.rgCommentSwitch1) {
            type = 5;
        } else if (id == R.id.ivBlock) {
            type = 8;
        }
        return type;
    }

    private void bindCommentRoot(final BaseViewHolder holder, final CommentRootBean commentRoot, int position) {
        Selector selectorView = (Selector) holder.getView(R.id.rgCommentSwitch1);
        // The title, progress bar and switch listener are only set up when the header asks for the
        // switch. Otherwise the switch is hidden and progressBar keeps its earlier value.
        selectorView.setVisibility(commentRoot.isSelectionShow() ? View.VISIBLE : View.GONE);
        if (commentRoot.isSelectionShow()) {
            // Only a positive count rewrites the title, so with zero comments the title keeps
            // whatever text it already had.
            if (commentRoot.getCommentCount() > 0) {
                ((TextView) holder.getView(R.id.inforDetail_title)).setText(AppUtils.getString(R.string.k_4)
                        + CommondUtil.formatCount(commentRoot.getCommentCount(), context));
            }

            progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
            // The header's args are reset from the adapter flag on every bind, so the adapter's
            // flag decides the order across rebinds.
            commentRoot.setArgs(ascending ? 0 : 1);
            selectorView.bindClickListeners();
            selectorView.setSelectItemNoAction(ascending ? 1 : 0);
            selectorView.setOnItemClickListener(new Selector.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Each tap flips args between 0 and 1 and derives ascending from it; e.g. args
                    // 0 becomes 1 and ascending becomes false. The child-click listener then gets
                    // the switch view, which getViewType maps to 5.
                    commentRoot.setArgs(commentRoot.getArgs() == 0 ? 1 : 0);
                    setAscending(commentRoot.getArgs() == 0);
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(NewsVideoDetailQuickAdapter.this, selectorView, position);
                    }
                }
            });
        }
    }

    private void bindImageCommit(BaseViewHolder holder, CommitBean commit) {
        ViewGroup container = holder.getView(R.id.singleCommit_frameLayout);
        container.setVisibility(View.VISIBLE);
        // Removes every child except the image list, walking backwards so a removal does not shift
        // the indices still to be visited. This clears a video view left over from a recycled row.
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                View temp = container.getChildAt(i);
                if (temp.getId() != R.id.recycle_imgs) {
                    container.removeView(temp);
                }
            }
        }
        View childAt = container.findViewById(R.id.recycle_imgs);
        // The image-list layout is inflated into the container only when it is missing, then
        // reused on later binds of the same row view.
        if (childAt == null) {
            LayoutInflater.from(context).inflate(R.layout.z_8f, holder.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView recyclerView = (RecyclerView) container.findViewById(R.id.recycle_imgs);
        // A new nested adapter is built on each bind and fed this comment's image URLs, with
        // clicks routed through itemClickListener.
        CommentImgQuickAdapter adapter = new CommentImgQuickAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setImages(recyclerView, getImageUrls(commit));
        adapter.setOnItemClickListener(itemClickListener);
    }

    private void bindVideoCommit(BaseViewHolder holder, CommitBean commit) {
        ViewGroup container = holder.getView(R.id.singleCommit_frameLayout);
        container.setVisibility(View.VISIBLE);
        // Works like bindImageCommit: children other than the video view, such as an image list
        // from a recycled row, are removed back to front.
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                View temp = container.getChildAt(i);
                if (temp.getId() != R.id.view_video) {
                    container.removeView(temp);
                }
            }
        }
        View childAt = container.findViewById(R.id.view_video);
        if (childAt == null) {
            LayoutInflater.from(context).inflate(R.layout.z_8u, holder.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView iv_thumb = (ImageView) container.findViewById(R.id.iv_video_thumb);
        // The cover image is loaded only when a cover URL is present.
        if (!TextUtils.isEmpty(commit.getVideoCoverUrl())) {
            ImgLoadUtil.loadImage(context, commit.getVideoCoverUrl(), iv_thumb);
        }
        if (iv_thumb != null) {
            // Tapping the thumbnail opens playback of the comment's video URL, and does nothing if
            // that URL is empty.
            iv_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commit != null && !TextUtils.isEmpty(commit.getVideoUrl())) {
                        NavigateToDetailUtil.toVideoPlay(context, commit.getVideoUrl(), "");
                    }
                }
            });
        }
    }

    private void bindCommit(BaseViewHolder holder, CommitBean commit, int position) {
        ImgLoadUtil.loadDefaultImage(mContext, commit.getHeadImgUrl(), holder.getView(R.id.singleCommit_photo));
        holder.setText(R.id.singleCommit_commiter, commit.getNickName());
        ((TimerTextView) holder.getView(R.id.singleCommit_time)).setDefiniteTime(commit.getCreatedTime());
        // The liked icon replaces the default icon for a liked comment. The count text is also
        // marked selected in that case, so both views show the liked state.
        int likesIco = R.drawable.e_k4;
        if (commit.isLike()) {
            likesIco = R.drawable.e_kw;
        }
        holder.setImageResource(R.id.singleCommit_like, likesIco);
        TextView view_like_count = (TextView) holder.getView(R.id.singleCommit_likeCount);
        int likeCount = commit.getLikeCount();
        // A like count of zero or less shows no number instead of 0.
        view_like_count.setText(likeCount > 0 ? CommondUtil.formatCount(likeCount, context) : "");
        view_like_count.setSelected(commit.isLike());

        String commitText = commit.getContent();
        commitText = CommondUtil.nullToEmpty(commitText);
        // nullToEmpty returns non-null; an empty result hides the text view.
        boolean textVisible = commitText.length() > 0;
        if (textVisible) {
            holder.setText(R.id.singleCommit_text, commitText);
        }
        holder.setGone(R.id.singleCommit_text, textVisible);

        // The reply-count row appears only for positive counts, with the formatted number placed
        // between two string resources.
        boolean countVisible = commit.getSonNum() > 0;
        if (countVisible) {
            String countText = AppUtils.getString(R.string.v_7) + CommondUtil.formatCount(commit.getSonNum(), context)
                    + AppUtils.getString(R.string.v_8);
            holder.setText(R.id.singleCommit_count, countText);
        }
        holder.setGone(R.id.singleCommit_countLayout, countVisible);

        // The block button is hidden on the current user's own comments.
        holder.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isCurrentUser(commit.getUserId()) ? View.GONE : View.VISIBLE);

        // These ids send clicks to the item-child-click listener, where getViewType turns them
        // into action codes.
        holder.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo,
                R.id.singleCommit_commiter, R.id.ivBlock);
        switch (getContentType(commit)) {
            case 2:
                bindVideoCommit(holder, commit);
                break;
            case 1:
                bindImageCommit(holder, commit);
                break;
            default:
                // A comment with neither video nor images hides the media container entirely.
                holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        View line = holder.getView(R.id.singleCommit_bottomLine);
        View line2 = holder.getView(R.id.singleCommit_bottomLine2);

        // The row at getItemCount() - 2 - headers - footers shows the second bottom line instead
        // of the first. For example, 12 items with one header and no footer selects position 9.
        if (position == getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount()) {
            line.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line2.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
    }

    private void bindEmpty(BaseViewHolder holder, ArticleBean b, int position) {
    }

    private void bindEndState(BaseViewHolder holder, RootBean b, int position) {
        TextView tv_end = holder.getView(R.id.tvFinish);
        TextView tv_empty = holder.getView(R.id.tvNoComment);
        // args 0 shows the no-comments text, 1 shows the finished text, and any other value hides
        // both.
        if (b.getArgs() == 0) {
            tv_end.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else if (b.getArgs() == 1) {
            tv_end.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_end.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }
    }

    private void bindArticle(BaseViewHolder holder, ArticleBean b, int position) {
        ((TextView) holder.getView(R.id.relativeNews_title)).setText(b.getTitle());
        ImgLoadUtil.loadInfoBallImage(mContext, b.getImgUrl(), (ImageView) holder.getView(R.id.relativeNews_img));
        // The play marker appears for any media type above zero.
        holder.getView(R.id.relativeNews_play).setVisibility(b.getMediaType() > 0 ? View.VISIBLE : View.GONE);

        View line = holder.getView(R.id.view_line_info);
        // Example: with remainingItems 3, the row at position 2 hides its divider, while positions
        // 0 and 1 keep theirs.
        if (remainingItems > 0) {
            int index = remainingItems - 1;
            if (position == index) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        // Each case casts the item to one bean class, so an item whose type and class disagree
        // throws here.
        switch (item.getItemType()) {
            case 2:
                bindEmpty(holder, (ArticleBean) item, position);
                break;
            case 0:
                bindArticle(holder, (ArticleBean) item, position);
                break;
            case 1:
                bindCommit(holder, (CommitBean) item, position);
                break;
            case 6:
                bindCommentRoot(holder, (CommentRootBean) item, position);
                break;
            case 5:
                bindEndState(holder, (RootBean) item, position);
                break;

        }
        if (isBottomMarginEnabled()) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    /**
     * Receives taps on comment pictures, passed on by dispatchElementClick.
     */
    public void setOnElementClickListener(OnElementClickListener d) {
        this.elementClickListener = d;
    }

    public void setOnShareOrLikeClickListener(OnShareOrLikeClickListener c) {
        this.shareOrLikeClickListener = c;
    }

    public void setOnTagClickListener(FlowTagLayout.OnTagClickListener b) {
        this.tagClickListener = b;
    }

    public boolean isBottomMarginEnabled() {
        return bottomMarginEnabled;
    }

    public void setBottomMarginEnabled(boolean bottomMarginEnabled) {
        this.bottomMarginEnabled = bottomMarginEnabled;
    }

    /**
     * bindArticle reads this at bind time, so a new value affects only rows bound afterwards.
     */
    public void setRemainingItems(int num) {
        remainingItems = num;
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * Only stores the flag; the header reads it the next time it is bound.
     */
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Acts on the last bound header's bar, and does nothing if no header has been bound.
     */
    public void showProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isProgressVisible() {
        // False when no header bar has been bound yet.
        return null != progressBar && progressBar.getVisibility() == View.VISIBLE;
    }

    public void hideProgress() {
        if (null != progressBar) {
            // Hides with INVISIBLE rather than GONE, so the bar keeps its space in the layout.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the new reply count in the item, then updates the on-screen row found at position
     * plus the header count. If that row is not laid out, only the item changes, and the next bind
     * shows the count.
     */
    public void updateSonCount(int position, int count) {
        MultiItemEntity item = getItem(position);
        if (null != item && item instanceof CommitBean) {
            ((CommitBean) item).setSonNum(count);
        }
        View childView = getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_countLayout);
        if (null != childView) {
            boolean visible = count > 0;
            if (visible) {
                String countText = "\u5171" + CommondUtil.formatCount(count, context)
                        + AppUtils.getString(R.string.v_8);
                ((TextView) childView.findViewById(R.id.singleCommit_count)).setText(countText);
            }
            childView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only a change to liked is applied. When like is true and the comment is not yet liked, the
     * flag is set and the count rises by one (e.g. 4 becomes 5), then the visible icon and count
     * are redrawn. Any exception is printed and swallowed.
     */
    public void updateLikeCount(int position, boolean like) {
        try {
            MultiItemEntity item = getItem(position);
            if (item != null && item instanceof CommitBean && like) {
                if (!((CommitBean) item).isLike()) {
                    ((CommitBean) item).setLike(like);
                    int countMin = ((CommitBean) item).getLikeCount();
                    ((CommitBean) item).setLikeCount(countMin + 1);
                    ImageView imageView = (ImageView) getViewByPosition(getHeaderLayoutCount() + position, R.id.singleCommit_like);
                    TextView textView = (TextView) getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_likeCount);
                    imageView.setImageResource(like ? R.drawable.e_kw : R.drawable.e_k4);
                    if (null != textView) {
                        countMin = ((CommitBean) item).getLikeCount();
                        textView.setText(countMin > 0 ? CommondUtil.formatCount(countMin, context) : "");
                        textView.setSelected(like);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Redraws the like icon and count on the given holder from the item's current state, and plays
     * the like animation only when the item is liked.
     */
    public void refreshLikeState(CommitBean item, BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.singleCommit_like);
        if (null != imageView) {
            imageView.setImageResource(item.isLike() ? R.drawable.e_kw : R.drawable.e_k4);
            if (item.isLike()) {
                NavigateToDetailUtil.playLikeAnimation(imageView.getContext(), imageView);
            }
        }
        TextView textView = holder.getView(R.id.singleCommit_likeCount);
        if (null != textView) {
            int count = item.getLikeCount();
            textView.setText(count > 0 ? CommondUtil.formatCount(count, context) : "");
            textView.setSelected(item.isLike());
        }
    }

}
