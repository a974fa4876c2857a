/*
 * Concrete ResponseListBean with InfoCommentBean items, for list responses of comments.
 */
package com.fennovik.android1.information.ui.personal.bean.info;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class InfoCommentBeanEntity extends ResponseListBean<InfoCommentBean> {
}
