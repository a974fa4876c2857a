/*
 * Supplies TimerTextView's refresh text, formatting a time as relative "time ago" text through
 * CommondUtil with the application context.
 */
package com.fennovik.android1.information.ui.detail;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.information.widget.TimerTextView;

public class OnTimeRefreshHandler implements TimerTextView.OnTimeRefreshListener {
    @Override
    public String formatRefreshTime(long time) {
        return CommondUtil.formatTimeAgo(time, AppUtils.getContext());
    }
}
