/*
 * Binds the list response type to MatchLibData elements for Gson.
 */
package com.fennovik.android1.baselib.api.data;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class MatchLibDataBean extends ResponseListBean<MatchLibData> {
}
