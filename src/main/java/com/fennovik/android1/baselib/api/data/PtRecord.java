package com.fennovik.android1.baselib.api.data;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of the user's prediction records: the predicted matches and how each came out.
 */
public class PtRecord extends ResponseListBean<PtMatchBean> {
}
