/*
 * Chooses its entries in the constructor from the e-sports configuration, adding one text entry
 * per enabled game in the fixed order LOL, DOTA, CS, KOG. The set of entries does not change
 * afterwards. Tapping an entry recolours all entries so that only the tapped one is highlighted,
 * then reports the game's description to the listener, if one is set.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.config.match.MatchESportConfig;

/**
 * The floating game switch of the e-sports page: one entry per enabled game, in the order of the
 * page's tabs; a tap answers the game's name.
 */
public class MatchTypeTab extends LinearLayout {
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String name);
    }

    private OnMatchTabSelectedListener listener;

    public MatchTypeTab(Context context) {
        this(context, null);
    }

    public MatchTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (MatchESportConfig.isESportLolEnabled()) addTab(context, MatchEnum.LOL);
        if (MatchESportConfig.isESportDota2Enabled()) addTab(context, MatchEnum.DOTA);
        if (MatchESportConfig.isESportCsEnabled()) addTab(context, MatchEnum.CS);
        if (MatchESportConfig.isESportKogEnabled()) addTab(context, MatchEnum.KOG);
    }

    private void addTab(Context context, MatchEnum game) {
        TextView view = new TextView(context);
        view.setText(game.desc);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 12, 16, 12);
        view.setTextColor(Color.parseColor("#FF74829B"));
        // The listener field is read at tap time, so a listener set after construction still
        // receives taps.
        view.setOnClickListener(v -> {
            // Every child is cast to TextView, which holds because this class adds only TextViews.
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(getChildAt(i) == v ? Color.parseColor("#FF2F84FF") : Color.parseColor("#FF74829B"));
            }
            if (listener != null) {
                listener.onTabSelected(game.desc);
            }
        });
        addView(view);
    }

    /** How many games the switch offers. */
    public int getNum() {
        // This equals the number of enabled games, and is 0 when none is enabled.
        return getChildCount();
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }
}
