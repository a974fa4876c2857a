/*
 * Builds one text tab for each of the three MatchEnum entries at construction. A tap on either
 * sport tab recolors all tabs so that only the tapped view carries the highlight color, then
 * passes desc and code to the listener. The SEARCH tab only notifies the listener and leaves the
 * current highlight as it is.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.MatchEnum;

/**
 * The floating switch of the other-sports page: 网球, 棒球 and 搜索; it answers the tab's
 * MatchEnum code.
 */
public class MatchTennisBaseBallTab extends LinearLayout {
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String title, int type);
    }

    private static final MatchEnum[] TABS = {MatchEnum.TENNIS_BALL, MatchEnum.BASE_BALL, MatchEnum.SEARCH};
    private OnMatchTabSelectedListener listener;

    public MatchTennisBaseBallTab(Context context) {
        this(context, null);
    }

    public MatchTennisBaseBallTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // No tab is highlighted until the first sport tap; until then every tab keeps the default
        // text color.
        for (MatchEnum tab : TABS) {
            TextView view = new TextView(context);
            view.setText(tab.desc);
            view.setGravity(Gravity.CENTER);
            view.setPadding(16, 12, 16, 12);
            view.setOnClickListener(v -> {
                // Skipping SEARCH keeps the last chosen sport tab highlighted after a search tap;
                // the listener is still told below.
                if (tab != MatchEnum.SEARCH) {
                    for (int i = 0; i < getChildCount(); i++) {
                        ((TextView) getChildAt(i)).setTextColor(getChildAt(i) == v ? Color.parseColor("#FF2F84FF") : Color.parseColor("#FF74829B"));
                    }
                }
                if (listener != null) {
                    listener.onTabSelected(tab.desc, tab.code);
                }
            });
            addView(view);
        }
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }
}
