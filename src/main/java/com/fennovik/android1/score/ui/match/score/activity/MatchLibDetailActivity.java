package com.fennovik.android1.score.ui.match.score.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.score.R;

import java.io.Serializable;

/**
 * 资料库详情: a league's data pages (the match library screens build on it). The league, season
 * and sport come in the "params" extra; its pages ask it for the season and league name.
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends SystemBarActivity {

    private String seasonId = "";
    private String leagueId = "";
    private String leagueName = "";
    private int sportType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.score_lists_sport_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Serializable extra = getIntent() == null ? null : getIntent().getSerializableExtra("params");
        if (extra instanceof MatchLibDetailParams) {
            MatchLibDetailParams params = (MatchLibDetailParams) extra;
            seasonId = params.getSeasonId() == null ? "" : params.getSeasonId();
            leagueId = params.getLeagueId() == null ? "" : params.getLeagueId();
            sportType = params.getSportType();
        }
        String name = getIntent() == null ? null : getIntent().getStringExtra("leagueName");
        if (name != null) {
            leagueName = name;
        }
        super.onCreate(savedInstanceState);
    }

    public String getSeasonId() {
        return seasonId;
    }

    /** A season picked on one of the pages becomes the one the others read. */
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }
}
