/*
 * Shows no tabs until setSportType is called. Each call clears the children and adds one text tab
 * per MatchEnum of that sport: three for basketball and five otherwise. A tap only forwards the
 * tab's desc and code to the listener as it is at that moment, so the listener may be set before
 * or after the tabs are built. No tab is ever marked as chosen.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.score.utils.Constants;

/**
 * The floating switch of a standings page: 总 / 主 / 客 (and 上半场 / 下半场 for football); it
 * answers the tab's MatchEnum code.
 */
public class MatchFloatTab extends LinearLayout {
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String tabName, int code);
    }

    private OnMatchTabSelectedListener listener;

    public MatchFloatTab(Context context) {
        this(context, null);
    }

    public MatchFloatTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setSportType(int sportType) {
        // Clearing first stops repeated calls from stacking a second set of tabs under the first.
        removeAllViews();
        // Only BASKETBALL picks the three-tab list; every other value, unknown ones included, gets
        // the five football tabs.
        MatchEnum[] tabs = sportType == Constants.SportType.BASKETBALL
                ? new MatchEnum[]{MatchEnum.MATCH_BASKETBALL_ALL,
                MatchEnum.MATCH_BASKETBALL_HOST, MatchEnum.MATCH_BASKETBALL_AWAY}
                : new MatchEnum[]{MatchEnum.MATCH_FOOTBALL_ALL,
                MatchEnum.MATCH_FOOTBALL_HOST, MatchEnum.MATCH_FOOTBALL_AWAY,
                MatchEnum.MATCH_FOOTBALL_HALF_UP, MatchEnum.MATCH_FOOTBALL_HALF_DOWN};
        for (MatchEnum tab : tabs) {
            TextView view = new TextView(getContext());
            view.setText(tab.desc);
            view.setGravity(Gravity.CENTER);
            view.setPadding(16, 12, 16, 12);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabSelected(tab.desc, tab.code);
                }
            });
            addView(view);
        }
    }
}
