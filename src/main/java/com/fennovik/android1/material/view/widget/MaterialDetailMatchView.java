package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialConfigUtil;
import com.fennovik.android1.material.model.entity.MaterialDetailMatch;

/**
 * One match of a material on its detail page: league and time, the teams (with the score once
 * there is one), the play, and the author's pick, which shows only once the analysis is unlocked.
 */
public class MaterialDetailMatchView extends LinearLayout {

    private TextView leagueText;
    private TextView teamsText;
    private TextView playText;
    private TextView pickText;

    public MaterialDetailMatchView(Context context) {
        this(context, null);
    }

    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_material_detail_match, this, true);
        leagueText = findViewById(R.id.tv_match_league);
        teamsText = findViewById(R.id.tv_match_teams);
        playText = findViewById(R.id.tv_match_play);
        pickText = findViewById(R.id.tv_match_pick);
    }

    /**
     * @param result        the material's prophecy result; a settled pick turns red (won) or grey
     * @param showHighLight whether the pick may be shown (analysis unlocked)
     */
    public void bindMatch(MaterialDetailMatch match, String result, boolean showHighLight) {
        if (match == null) {
            return;
        }
        leagueText.setText(match.getLeagueName() + "  " + TimeUtil.formatTime(StringParser.parseLong(match.getMatchTime()), "MM-dd HH:mm"));
        String score = match.getHostScore() != null && match.getGuestScore() != null
                ? " " + match.getHostScore() + ":" + match.getGuestScore() + " " : " VS ";
        teamsText.setText(match.getHostTeamName() + score + match.getGuestTeamName());
        playText.setText("2".equals(match.getSportId()) ? MaterialConfigUtil.getBasketballPlayTypeStr(match.getPlayType())
                : MaterialConfigUtil.getPlayTypeStr(match.getPlayType()));
        pickText.setVisibility(showHighLight ? View.VISIBLE : View.GONE);
        pickText.setText(match.getPtResult() + " " + match.getOds());
        pickText.setSelected("1".equals(result) || "2".equals(result));
    }
}
