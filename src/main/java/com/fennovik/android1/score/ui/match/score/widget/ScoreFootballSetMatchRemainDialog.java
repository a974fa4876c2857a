/*
 * Lets the user pick which football matches raise goal alerts. The value is stored and mirrored
 * into the constants that ScoreAnimationHelperFoot reads, then announced on the football settings
 * channel.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * For which football matches goal alerts show: all, followed only, or none.
 */
public class ScoreFootballSetMatchRemainDialog extends ScoreSetChoiceDialog {

    public ScoreFootballSetMatchRemainDialog(Context context) {
        // The values are not positions. 3 is all matches, 1 is followed only and 0 is off, and the
        // goal alert code stops on 0 and lets non-followed matches through only on 3.
        super(context, new String[]{"全部比赛", "仅关注的比赛", "不提醒"}, new int[]{3, 1, 0});
    }

    @Override
    int current() {
        // Reads 3 (all matches) when never set.
        return SpUtil.getInt("f_football_match_remind", 3);
    }

    @Override
    void apply(int value) {
        SpUtil.putInt("f_football_match_remind", value);
        Constants.ScoreSetConstant.Companion.setFootballMatchRemind(value);
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_football_match_remind", 1));
    }
}
