package com.fennovik.android1.score.ui.detail.adapter;

import android.widget.LinearLayout;

import com.fennovik.android1.common.utils.DisplayUtil;

/**
 * Strategies that fill the header and rows of a History table of the analysis page.
 */
public abstract class HistoryStrategy extends AnalysisStrategy {

    /**
     * A win / draw / loss bar of the header: as wide as its count's share of the row, with a small
     * gap after it unless it is the last bar shown.
     */
    protected LinearLayout.LayoutParams getBarLayoutParams(int count, boolean last) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, Math.max(count, 0));
        params.rightMargin = last ? 0 : DisplayUtil.dp2px(2);
        return params;
    }
}
