package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.MatchLineupItemBean;

/**
 * A player on the pitch of the line-up share picture: shirt number above the name.
 */
public class FootballLineupShareView extends LinearLayout {

    private final TextView numberView;
    private final TextView nameView;

    public FootballLineupShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        numberView = new TextView(context);
        nameView = new TextView(context);
        addView(numberView);
        addView(nameView);
    }

    public FootballLineupShareView(Context context, android.util.AttributeSet attrs) {
        this(context);
    }

    /** host: the host's colours (red), otherwise the guest's (blue). */
    public void bindPlayer(MatchLineupItemBean player, boolean host) {
        numberView.setText(player.getShirtNumber());
        numberView.setTextColor(host ? 0xFFDA5F54 : 0xFF3C8CE0);
        nameView.setText(player.getPlayerName());
    }
}
