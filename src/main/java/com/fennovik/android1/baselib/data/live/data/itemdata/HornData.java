/*
 * A ResponseListBean typed to TheHornItem that adds nothing of its own.
 */
package com.fennovik.android1.baselib.data.live.data.itemdata;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class HornData extends ResponseListBean<TheHornItem> {

}
