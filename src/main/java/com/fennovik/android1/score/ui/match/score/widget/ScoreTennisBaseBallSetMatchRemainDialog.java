package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;

/**
 * For which tennis (sportType 2 of this dialog) or baseball matches set scores pop up: all or
 * followed only.
 */
public class ScoreTennisBaseBallSetMatchRemainDialog extends ScoreSetChoiceDialog {
    private final String key;

    public ScoreTennisBaseBallSetMatchRemainDialog(Context context, int type) {
        super(context, new String[]{"全部比赛", "仅关注的比赛"}, new int[]{0, 1});
        key = type == 2 ? "TENNIS_MATCH_REMIND_TYPE_tenis" : "BASEBALL_MATCH_REMIND_TYPE_Base";
    }

    @Override
    int current() {
        return SpUtil.getInt(key, 0);
    }

    @Override
    void apply(int value) {
        SpUtil.putInt(key, value);
    }
}
