/*
 * Lets the user pick which odds the football rows show. The choice is stored as a string under
 * "f_index_type" and copied into the shared constants. It is then announced on the football
 * settings channel, which posts the key as its event.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Which odds the football rows show: handicap, 1X2 or over / under.
 */
public class ScoreFootballSetIndexDialog extends ScoreSetChoiceDialog {

    public ScoreFootballSetIndexDialog(Context context) {
        super(context, new String[]{"让球", "胜平负", "大小球"}, new int[]{1, 2, 3});
    }

    @Override
    int current() {
        // The value is stored as text; it reads as "1" (handicap) when never set, so that option
        // starts checked.
        return Integer.parseInt(SpUtil.getString("f_index_type", "1"));
    }

    @Override
    void apply(int value) {
        SpUtil.putString("f_index_type", String.valueOf(value));
        Constants.ScoreSetConstant.Companion.setIndexType(String.valueOf(value));
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_index_type", 1));
    }
}
