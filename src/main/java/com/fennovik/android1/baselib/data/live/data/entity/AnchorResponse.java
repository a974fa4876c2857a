/*
 * A paged list response of AnchorInfo items; it adds nothing to ResponseListBean.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.common.data.bean.ResponseListBean;

public class AnchorResponse extends ResponseListBean<AnchorInfo> {
}
