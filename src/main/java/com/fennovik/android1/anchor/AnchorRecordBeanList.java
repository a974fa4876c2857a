/*
 * List response typed to String elements; adds no members to ResponseListBean.
 */
package com.fennovik.android1.anchor;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class AnchorRecordBeanList extends ResponseListBean<String> {
}
