package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The follow button of an anchor rank: state 0 the anchor is live ("直播中"), 1 followed
 * ("已关注"), 2 not followed ("关注"). The podium (top) and list (bottom) buttons differ in size.
 */
public class AnchorRankAttentionView extends AppCompatTextView {

    public AnchorRankAttentionView(Context context) {
        this(context, null);
    }

    public AnchorRankAttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setAttentionIsBottom(2);
    }

    /** The state of a podium button. */
    public void setAttentionIsTop(int state) {
        setTextSize(12);
        setPadding(20, 6, 20, 6);
        setState(state);
    }

    /** The state of a list row button. */
    public void setAttentionIsBottom(int state) {
        setTextSize(11);
        setPadding(16, 4, 16, 4);
        setState(state);
    }

    private void setState(int state) {
        setText(state == 0 ? "直播中" : state == 1 ? "已关注" : "关注");
        setTextColor(state == 1 ? Color.GRAY : Color.WHITE);
        setBackgroundColor(state == 0 ? Color.parseColor("#FFFF5A4B") : state == 1 ? Color.parseColor("#FFE8E8E8") : Color.parseColor("#FF6F46F6"));
    }
}
