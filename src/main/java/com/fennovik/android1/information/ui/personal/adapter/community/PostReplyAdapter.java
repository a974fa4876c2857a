package com.fennovik.android1.information.ui.personal.adapter.community;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.data.CommunityPost;

public class PostReplyAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {
}
