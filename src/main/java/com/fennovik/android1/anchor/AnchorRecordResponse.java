/*
 * List response whose elements are date groups of recordings; adds no members.
 */
package com.fennovik.android1.anchor;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class AnchorRecordResponse extends ResponseListBean<AnchorRecordGroup> {
}
