package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.utils.Constants;

/**
 * The football page's alert helper: a goal in a running match shows the goal card (with its sound
 * and vibration) when alerts are on for all matches, or for followed ones only.
 */
public class ScoreAnimationHelperFoot extends ScoreAnimationHelper {
    private final Activity activity;

    public ScoreAnimationHelperFoot(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onFootballScore(PsScore score, boolean hostScored, boolean followed) {
        int remind = Constants.ScoreSetConstant.Companion.getFootballMatchRemind();
        if (remind == 0 || (!followed && remind != 3)) {
            return;
        }
        // canShow's tab test knows only the basketball (2) and "other" (-1) score tabs: football is tab 0
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0 || SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) != 0
                || !ScoreAnimationHelper.canShow(score.getMatchId(), 1, true, activity)) {
            return;
        }
        // inflated against the screen's content frame, so the card keeps its own (wrap_content) height
        View card = activity.getLayoutInflater().inflate(R.layout.score_lists_goal_card,
                (ViewGroup) activity.findViewById(android.R.id.content), false);
        card.findViewById(hostScored ? R.id.hostTeamNameTv : R.id.guestTeamNameTv).setSelected(true);
        bindSingleScoreView(score, card);
    }
}
