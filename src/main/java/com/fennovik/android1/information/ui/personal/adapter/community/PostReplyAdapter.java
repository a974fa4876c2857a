/*
 * Binds each CommunityPost to the reply row layout. Taps on the like area and the block icon reach
 * the host through the adapter's child-click listener, registered in convert.
 */
package com.fennovik.android1.information.ui.personal.adapter.community;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;

import java.util.List;

/**
 * A user's replies to posts: the author, the reply, the post it answers, its like button and the
 * block button.
 */
public class PostReplyAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {

    public PostReplyAdapter(List<CommunityPost> data, Activity activity) {
        // mContext is set to the activity because convert loads the avatar with it.
        super(R.layout.info_item_post_reply, data);
        this.mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        ImgLoadUtil.loadDefaultImage(mContext, item.getHeadImgUrl(), helper.getView(R.id.iv_user_head_info));
        helper.setText(R.id.tv_name_info, item.getNickname())
                .setText(R.id.tv_date_info, item.getPostDate())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_title, item.getParent() != null ? item.getParent().getContent() : item.getTitle())
                .setText(R.id.tv_praise_count, String.valueOf(item.getLikeCount()));
        // The selected state of the like area follows isLike, so the layout can draw liked and
        // unliked looks.
        helper.getView(R.id.rl_praise_root).setSelected(item.isLike());
        // Both ids share one child-click listener, so the handler must tell them apart by view id.
        helper.addOnClickListener(R.id.rl_praise_root, R.id.ivShowBlock);
    }
}
