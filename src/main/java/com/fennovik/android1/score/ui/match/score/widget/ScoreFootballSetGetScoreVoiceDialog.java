package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;

/**
 * The sound of a football goal alert: stored as its Voice_* key, which the settings screen reads
 * and, posted as the event's key, plays and shows.
 */
public class ScoreFootballSetGetScoreVoiceDialog extends ScoreSetChoiceDialog {
    private static final String[] VOICES = {"Voice_Silence", "Voice_Default", "Voice_Whistle", "Voice_Tum",
            "Voice_Broadcast", "Voice_Horn", "Voice_Win"};

    public ScoreFootballSetGetScoreVoiceDialog(Context context) {
        super(context, new String[]{"静音", "默认", "哨子", "鼓声", "广播", "号角", "胜利"}, new int[]{0, 1, 2, 3, 4, 5, 6});
    }

    @Override
    int current() {
        return Arrays.asList(VOICES).indexOf(SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence"));
    }

    @Override
    void apply(int value) {
        SpUtil.putString("FOOTBALL_GET_SCORE_VOICE_TYPE", VOICES[value]);
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(VOICES[value], 1));
    }
}
