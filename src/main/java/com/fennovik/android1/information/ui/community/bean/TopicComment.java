package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.data.CommunityPost;

/**
 * A page of a topic's replies.
 */
public class TopicComment extends ResponseListBean<CommunityPost> {
}
