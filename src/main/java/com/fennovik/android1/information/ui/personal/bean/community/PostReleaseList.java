/*
 * Fixes ResponseListBean's type argument to CommunityPost, giving a concrete class for list
 * responses of posts.
 */
package com.fennovik.android1.information.ui.personal.bean.community;

import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.data.CommunityPost;

public class PostReleaseList extends ResponseListBean<CommunityPost> {
}
