package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;

/**
 * The sound of a football goal alert.
 */
public class ScoreFootballSetGetScoreVoiceDialog extends ScoreSetChoiceDialog {

    public ScoreFootballSetGetScoreVoiceDialog(Context context) {
        super(context, new String[]{"默认", "号角", "哨声", "鼓声", "播报", "欢呼"}, new int[]{0, 1, 2, 3, 4, 5});
    }

    @Override
    int current() {
        return SpUtil.getInt("FOOTBALL_GET_SCORE_VOICE_TYPE", 0);
    }

    @Override
    void apply(int value) {
        SpUtil.putInt("FOOTBALL_GET_SCORE_VOICE_TYPE", value);
    }
}
