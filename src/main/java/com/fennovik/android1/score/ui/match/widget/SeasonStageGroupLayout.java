/*
 * Rebuilds a horizontal row of text items from a list of groups on each setData call and keeps at
 * most one item marked. A tap marks that item through select and then passes the group and its
 * position to the listener. After each rebuild, select is applied to the first item without
 * telling the listener.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.SeasonStageGroup;
import com.fennovik.android1.common.utils.DisplayUtil;

import java.util.List;

/**
 * The stage groups of a basketball season (regular season, play-offs...) as a row of choices; a
 * tap selects one and tells the listener.
 */
public class SeasonStageGroupLayout extends LinearLayout {

    public interface OnGroupItemListener {
        void onGroupItemClick(SeasonStageGroup seasonStageGroup, int position);
    }

    private OnGroupItemListener groupItemListener;

    public SeasonStageGroupLayout(Context context) {
        this(context, null);
    }

    public SeasonStageGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setGroupItemListener(OnGroupItemListener groupItemListener) {
        this.groupItemListener = groupItemListener;
    }

    public void setData(List<SeasonStageGroup> data) {
        removeAllViews();
        // A null list leaves the row empty. An empty list does too, and the select(0) that follows
        // then changes nothing.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final SeasonStageGroup group = data.get(i);
            TextView item = new TextView(getContext());
            item.setText(group.getGroupName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(DisplayUtil.dp2px(12), DisplayUtil.dp2px(6), DisplayUtil.dp2px(12), DisplayUtil.dp2px(6));
            item.setOnClickListener(v -> {
                select(position);
                if (groupItemListener != null) {
                    groupItemListener.onGroupItemClick(group, position);
                }
            });
            addView(item);
        }
        select(0);
    }

    /**
     * Walks every child by position: the matching one gets selected state, white text and a filled
     * background, and the rest are cleared. A position with no child clears every item.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == position);
            item.setTextColor(i == position ? Color.WHITE : Color.parseColor("#959db0"));
            item.setBackgroundColor(i == position ? Color.parseColor("#6F46F6") : Color.TRANSPARENT);
        }
    }
}
