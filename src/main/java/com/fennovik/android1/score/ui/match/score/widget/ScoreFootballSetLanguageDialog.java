/*
 * Lets the user pick the football lists' language, using values 1 to 3 in label order. The pick is
 * stored as an int, mirrored into the shared constants and announced by key on the football
 * settings channel.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The football lists' language: 简体, 繁体 or English names.
 */
public class ScoreFootballSetLanguageDialog extends ScoreSetChoiceDialog {

    public ScoreFootballSetLanguageDialog(Context context) {
        super(context, new String[]{"简体", "繁体", "English"}, new int[]{1, 2, 3});
    }

    @Override
    int current() {
        // Reads 1 (简体) when never set.
        return SpUtil.getInt("f_language", 1);
    }

    @Override
    void apply(int value) {
        SpUtil.putInt("f_language", value);
        Constants.ScoreSetConstant.Companion.setLanguage(value);
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_language", 1));
    }
}
