/*
 * Concrete, non-generic ResponseListBean of CommunityPost, giving Gson a fixed type for post-list
 * responses.
 */
package com.fennovik.android1.information.ui.community.data;

import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.data.CommunityPost;

public class CommunityPostBean extends ResponseListBean<CommunityPost> {

}
