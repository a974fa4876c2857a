package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.match.model.PlayerDetailInfoData;

/**
 * A player's basic figures: games, wins, losses and KDA, then per game KPR / DPR / APR / KAST (CS)
 * or war rate, gold and damage per minute (the MOBA games).
 */
public class PlayerBasicsDataLayout extends LinearLayout {

    public PlayerBasicsDataLayout(Context context) {
        this(context, null);
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(PlayerDetailInfoData data, int matchType) {
        removeAllViews();
        row("场次", data.games);
        row("胜/负", data.win + "/" + data.lose);
        row("KDA", data.kda);
        if (matchType == MatchEnum.CS.code) {
            row("KPR", data.kpr);
            row("DPR", data.dpr);
            row("APR", data.apr);
            row("KAST", data.kast);
        } else {
            row("参团率", data.warRate);
            row("分均经济", data.goldPerAvg);
            row("分均伤害", data.damageAvg);
        }
    }

    private void row(String name, String value) {
        TextView text = new TextView(getContext());
        text.setText(name + "  " + (value == null ? "-" : value));
        text.setPadding(0, 6, 0, 6);
        addView(text);
    }
}
