/*
 * Lets the user pick the tennis lists' language. It works like the football one but stores under
 * its own tennis key and updates the tennis constants. It announces the pick on the tennis
 * settings channel with 5 as the event's second value.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The tennis lists' language.
 */
public class ScoreTennisBallSetLanguageDialog extends ScoreSetChoiceDialog {

    public ScoreTennisBallSetLanguageDialog(Context context) {
        super(context, new String[]{"简体", "繁体", "English"}, new int[]{1, 2, 3});
    }

    @Override
    int current() {
        // Reads 1 (简体) when never set.
        return SpUtil.getInt("t_language_tenis", 1);
    }

    @Override
    void apply(int value) {
        SpUtil.putInt("t_language_tenis", value);
        Constants.ScoreTennisballSet.Companion.setLanguage(value);
        LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("t_language_tenis", 5));
    }
}
