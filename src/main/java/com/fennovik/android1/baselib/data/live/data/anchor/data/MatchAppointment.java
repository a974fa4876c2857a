/*
 * A paged list response whose items are MatchInfo matches; it adds nothing to ResponseListBean.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.data;

import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.common.data.bean.ResponseListBean;

public class MatchAppointment extends ResponseListBean<MatchInfo> {
}
