/*
 * Binds a comment thread in which item type 6 is a RootBean header with a sort switch and types 0
 * to 3 are CommunityPost rows. convert dispatches by type, and bindComment fills the avatar, likes
 * and text, attaches images or a video according to getPostType, and adds a reply bubble quoting
 * the parent post. Clicks reach the host in two ways: child views registered with
 * addOnClickListener, which getClickType turns into codes, and media taps forwarded to the
 * OnElementClickListener. The code treats position 0 as the main post and position 1 as the
 * header. currentUserId and sortByTime should be set before rows are bound.
 */
package com.fennovik.android1.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.webview.HtmlParseData;
import com.fennovik.android1.common.webview.OnElementClickListener;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.common.widget.bubbleview.BubbleLinearLayout;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.RootBean;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.widget.ExpandTextView;
import com.fennovik.android1.information.widget.TimerTextView;

import java.util.List;

public class CommunityCommentQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    private boolean expanded = false;
    /**
     * One listener shared by every nested image adapter; it routes image taps to onImageClick.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> onImageClick(adapter, view, position);
    private OnElementClickListener elementClickListener;
    private boolean sortByTime = true;
    /**
     * Defaults to -1, so the reply check in bindComment compares against -1 until setCurrentUserId
     * is called.
     */
    private int currentUserId = -1;

    public CommunityCommentQuickAdapter(List data, Context context) {
        super(data);
        this.context = context;

        // Types 0 to 3 share the z_qw row layout and are all bound by bindComment; type 6 is the
        // header.
        addItemType(6, R.layout.z_66);
        addItemType(1, R.layout.z_qw);
        addItemType(0, R.layout.z_qw);
        addItemType(2, R.layout.z_qw);
        addItemType(3, R.layout.z_qw);
    }

    /**
     * 获取回复连接文字
     */
    private String getReplyLabel(CommunityPost post, int type) {
        String title = "";
        // Type 2 is video and type 1 is images, as returned by getPostType. Example: a parent with
        // 3 images gets p_g formatted with 3, and one with a single image gets p_m. Type 0 gives
        // an empty label.
        if (type == 2) {
            title = context.getString(R.string.p_5);
        } else if (type == 1) {
            int size = getPostImgs(post).size();
            title = size > 1 ? context.getString(R.string.p_g, size) : context.getString(R.string.p_m);
        }

        return title;
    }

    /**
     * 多图显示
     *
     * @param helper
     * @param post
     */
    private void bindImages(final BaseViewHolder helper, CommunityPost post) {
        // The frame is shared with bindVideo on recycled rows. Children other than the image list
        // are removed, iterating backwards so that removals do not shift the indices still to be
        // visited.
        ViewGroup container = helper.getView(R.id.singleCommit_frameLayout);
        container.setVisibility(View.VISIBLE);
        if (container.getChildCount() > 0) {
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                if (child.getId() != R.id.recycle_imgs) {
                    container.removeView(child);
                }
            }
        }
        // The image list layout is inflated only once per row and then reused on later binds.
        if (container.findViewById(R.id.recycle_imgs) == null) {
            LayoutInflater.from(context).inflate(R.layout.z_8f, helper.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView recyclerView = (RecyclerView) container.findViewById(R.id.recycle_imgs);
        // A fresh adapter is created on every bind, so no image state carries over from the post
        // this row showed before.
        CommentImgQuickAdapter adapter = new CommentImgQuickAdapter(null);
        //重新设置布局
        recyclerView.setAdapter(adapter);
        adapter.setImages(recyclerView, getPostImgs(post));

        // Taps on a thumbnail reach elementClickListener through itemClickListener and
        // onImageClick.
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * 视频显示
     *
     * @param helper
     * @param post
     */
    private void bindVideo(final BaseViewHolder helper, final CommunityPost post) {
        ViewGroup container = helper.getView(R.id.singleCommit_frameLayout);
        container.setVisibility(View.VISIBLE);
        // Mirrors bindImages: it keeps only view_video and inflates z_8u when that view is absent.
        if (container.getChildCount() > 0) {
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                if (child.getId() != R.id.view_video) {
                    container.removeView(child);
                }

            }
        }
        if (container.findViewById(R.id.view_video) == null) {
            LayoutInflater.from(context).inflate(R.layout.z_8u, helper.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView imageView = (ImageView) container.findViewById(R.id.iv_video_thumb);
        // The thumbnail comes from the post's image URL, not the video URL.
        ImgLoadUtil.loadThumbnailImage(mContext, post.getImgUrl(), imageView);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only when a video URL exists; otherwise the tap does
                    // nothing.
                    if (post != null && !TextUtils.isEmpty(post.getVideoUrl())) {
                        NavigateToDetailUtil.navigateToVideo(context,
                                post.getVideoUrl(),
                                post.getImgUrl());
                    }
                }
            });
        }
    }

    /**
     * 是否视图中有图片
     *
     * @param post
     * @return
     */
    private boolean hasImages(CommunityPost post) {
        return post.getPostImgLists() != null &&
                !CommondUtil.isEmpty(post.getPostImgLists());
    }

    /***
     * 多图文章的点击事件，响应子view
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (elementClickListener != null) {
            // Sends the tapped URL with TYPE_IMAGE, its index and the adapter's full URL list.
            elementClickListener.onElementClick((String) adapter.getItem(position), HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }

    /**
     * 回复连接点击事件
     *
     * @param type
     * @param parent
     * @param r
     */
    private void onReplyLinkClick(int type, CommunityPost parent, View r) {
        if (elementClickListener != null) {
            // Callers pass only a nonzero parentType, so type 1 always has at least one image and
            // list.get(0) exists. Images go out as element type 2 with index 0 and the whole list;
            // any other type is sent as video, type 3, with no list.
            if (type == 1) {
                List<String> list = getPostImgs(parent);
                elementClickListener.onElementClick(list.get(0), 2, 0, list);
            } else {
                elementClickListener.onElementClick(parent.getVideoUrl(), 3, 0, null);
            }
        }
    }

    private void bindComment(final BaseViewHolder helper, final CommunityPost post, final int position) {
        Context context = helper.itemView.getContext();
        int type;

        // The avatar is loaded through the row view's context, not the adapter's field.
        String headImgUrl = post.getHeadImgUrl();
        ImgLoadUtil.loadAvatarImage(context, headImgUrl, helper.getView(R.id.singleCommit_photo));
        helper.setText(R.id.singleCommit_commiter, post.getNickname());
        TimerTextView time = helper.getView(R.id.singleCommit_time);
        time.setText(post.getPostDate());

        ImageView like = helper.getView(R.id.singleCommit_like);
        like.setImageResource(post.isLike() ? R.drawable.e_kw : R.drawable.e_k4);

        TextView lNum = helper.getView(R.id.singleCommit_likeCount);
        // A zero or negative count leaves the text blank rather than showing "0"; the selected
        // state follows isLike.
        lNum.setText(post.getLikeCount() > 0 ? CommondUtil.formatCount(post.getLikeCount(), this.context) : "");
        lNum.setSelected(post.isLike());

        //评论内容
        String content = CommondUtil.nullToEmpty(post.getContent());
        // Null content is treated as empty, and empty content hides the text view.
        boolean isHasContent = content.length() > 0;
        if (isHasContent) {
            helper.setText(R.id.singleCommit_text, content);
        }
        helper.setGone(R.id.singleCommit_text, isHasContent);

        // Each registered id is resolved by getClickType when the child-click listener fires.
        helper.addOnClickListener(R.id.singleCommit_like,
                R.id.singleCommit_countLayout,
                R.id.singleCommit_photo,
                R.id.singleCommit_commiter,
                R.id.ivBlock
        );
        // The block icon shows only on replies, and is hidden again when
        // NavigateToDetailUtil.isSelf reports the author as the current user.
        helper.setGone(R.id.ivBlock, position != 0);
        if (position > 0) {
            helper.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isSelf(post.getUserId()) ? View.GONE : View.VISIBLE);
        }

        // The parent tag shows only on the main post at position 0.
        helper.setGone(R.id.tvParentTag, position == 0);

        //是否有图片或者视频
        type = getPostType(post);
        // The frame shows the video, the image grid, or nothing; a post with both a video and
        // images is treated as video.
        if (type == 2) {
            bindVideo(helper, post);
        } else if (type == 1) {
            bindImages(helper, post);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }
        //回复内容显示
        CommunityPost parent = post.getParent();

        // A reply bubble shows only for rows after position 0 whose parent exists and whose parent
        // id, parsed to an int, differs from currentUserId.
        boolean hasReply = parent != null && StringParser.toInt(parent.getId()) != getCurrentUserId() && (position > 0);
        helper.setGone(R.id.singleCommit_countLayout, hasReply);
        if (hasReply) {
            ((BubbleLinearLayout) helper.getView(R.id.singleCommit_countLayout)).setVisibility(View.VISIBLE);
            boolean hasReplyContent = !TextUtils.isEmpty(parent.getContent());

            helper.setGone(R.id.singleCommit_Content, hasReplyContent);

            ExpandTextView textView = helper.getView(R.id.singleCommit_Content);
            if (hasReplyContent) {
                // The quote is prefixed with p_p, formatted with an empty first argument and the
                // parent nickname (null becomes empty), and it is collapsed to 3 lines at a width
                // of 259dp.
                String prefix = this.context.getString(R.string.p_p, "", CommondUtil.nullToEmpty(parent.getNickname()));
                textView.initWidth(ViewUtils.dp2px(259));
                textView.setMaxLines(3);
                textView.setCloseText(prefix + parent.getContent());
            }

            final int parentType = getPostType(parent);
            // The link appears only when the parent has images or a video, which keeps
            // onReplyLinkClick from receiving type 0.
            boolean showReplyLink = parentType != 0;

            helper.setGone(R.id.singleCommit_Link, showReplyLink);
            if (showReplyLink) {
                helper.setText(R.id.singleCommit_Link, getReplyLabel(parent, parentType));
                helper.getView(R.id.singleCommit_Link).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReplyLinkClick(parentType, parent, v);
                    }
                });
            }
        }
    }

    private void bindSwitchHeader(BaseViewHolder helper, final RootBean item, final int position) {

        // args 0 stands for time sort and 1 for the other sort; the header item is brought in line
        // with sortByTime on every bind.
        item.setArgs(!sortByTime ? 1 : 0);

        Selector rg = helper.getView(R.id.rgCommentSwitch1);

        TextView mSingleCommit = helper.getView(R.id.inforDetail_title);

        RadioButton mRbTime = helper.getView(R.id.rbTime1);

        RadioButton mRbHot = helper.getView(R.id.rbHot1);

        mSingleCommit.setText(AppUtils.getString(R.string.y_5));
        mRbTime.setText(AppUtils.getString(R.string.y_p));
        mRbHot.setText(AppUtils.getString(R.string.y_z));

        rg.bindClickListeners();

        // The index is chosen from sortByTime without firing the item listener, so rebinding does
        // not count as a user switch.
        rg.setSelectItemNoAction(sortByTime ? 1 : 0);

        rg.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Each tap flips args whatever index was tapped, updates sortByTime, and reports
                // the radio group as the clicked child; getClickType maps it to 5.
                item.setArgs(item.getArgs() == 0 ? 1 : 0);
                setSortByTime(item.getArgs() == 0);

                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(CommunityCommentQuickAdapter.this, rg, position);
                }
            }
        });

        // With 2 items or fewer (main post and header, no comments), the switch is hidden but
        // keeps its space.
        rg.setVisibility(getItemCount() <= 2 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Maps a clicked child to a host action code: avatar or name gives 6, reply bubble 7, like 3,
     * sort switch 5, block icon 8, and anything else 0.
     */
    public int getClickType(View view) {
        int id = view.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            return 6;
        } else if (id == R.id.singleCommit_countLayout) {
            return 7;
        } else if (id == R.id.singleCommit_like) {
            return 3;
        } else if (id == R.id.rgCommentSwitch1) {
            return 5;
        } else if (id == R.id.ivBlock) {
            return 8;
        } else {
            return 0;
        }

    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public List<String> getPostImgs(CommunityPost post) {
        return post.getPostImgLists();
    }

    public int getPostType(CommunityPost post) {
        // Returns 2 for video, 1 for images and 0 for plain text; a non-empty video URL wins over
        // images.
        return (TextUtils.isEmpty(post.getVideoUrl())) ? (hasImages(post) ? 1 : 0) : 2;
    }

    public boolean isSortByTime() {
        return sortByTime;
    }

    public void setOnElementClickListener(OnElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSortByTime(boolean sortByTime) {
        this.sortByTime = sortByTime;
    }

    /**
     * update comment count
     *
     * @param count
     */
    public void updateCommentCount(int count) {
        // This relies on the header's title sitting at position 1 and item 0 being a
        // CommunityPost. The title is updated only if that row is currently laid out, but the main
        // post's son count is always set.
        if (getItemCount() > 1) {
            final TextView commentCount = (TextView) getViewByPosition(getRecyclerView(), 1,
                    R.id.inforDetail_title);
            if (commentCount != null) {
                commentCount.setText(context.getResources().getString(R.string.p_6, CommondUtil.formatCount(count, context)));
            }
            ((CommunityPost) getItem(0)).setSonNum(count);
        }
    }

    /**
     * Refreshes only the like icon and count in an already bound row, without rebinding it; views
     * missing from the holder are skipped.
     */
    public void updateLikeState(CommunityPost post, BaseViewHolder helper) {
        ImageView like = helper.getView(R.id.singleCommit_like);
        if (like != null) {
            like.setImageResource(post.isLike() ? R.drawable.e_kw : R.drawable.e_k4);
        }

        TextView lNum = helper.getView(R.id.singleCommit_likeCount);
        if (lNum != null) {
            lNum.setText(post.getLikeCount() > 0 ? CommondUtil.formatCount(post.getLikeCount(), this.context) : "");
            lNum.setSelected(post.isLike());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int type = item.getItemType();
        switch (type) {
            case 1:
            case 3:
            case 2:
            case 0:
                // All four comment types share one binder; only type 6 differs.
                bindComment(helper, (CommunityPost) item, position);
                break;
            case 6:
                bindSwitchHeader(helper, (RootBean) item, position);
                break;
        }

        if (type == 1 ||
                type == 3 ||
                type == 2 ||
                type == 0) {
            View mDl = helper.getView(R.id.singleCommit_bottomLine);
            View mDl2 = helper.getView(R.id.singleCommit_bottomLine2);
            // The last data row and the main post show the alternate divider. Example: 5 items and
            // no header or footer give 5 - 1 = 4, so positions 0 and 4 use bottomLine2.
            if ((getItemCount() - 1 - getFooterLayoutCount() - getHeaderLayoutCount()) == position || position == 0) {
                mDl.setVisibility(View.GONE);
                mDl2.setVisibility(View.VISIBLE);
            } else {
                mDl.setVisibility(View.VISIBLE);
                mDl2.setVisibility(View.GONE);
            }
        }
    }
}
