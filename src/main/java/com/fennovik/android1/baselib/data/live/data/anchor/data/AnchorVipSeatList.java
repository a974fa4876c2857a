package com.fennovik.android1.baselib.data.live.data.anchor.data;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorVipSeat;
import com.fennovik.android1.common.data.bean.ResponseListBean;

/** A page of an anchor's VIP seats. */
public class AnchorVipSeatList extends ResponseListBean<AnchorVipSeat> {

}
