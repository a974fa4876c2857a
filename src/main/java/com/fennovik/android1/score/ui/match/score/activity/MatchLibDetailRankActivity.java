package com.fennovik.android1.score.ui.match.score.activity;

public class MatchLibDetailRankActivity {

    /**
     * The ranking kinds, as the rank request's type: 1 the club ranking (paged), 2 the football
     * national teams' (by gender), 3 the basketball national teams' (by gender).
     */
    public interface RankType {
        int CLUB = 1;
        int PAGED_RANK = CLUB;
        int COUNTRY = 2;
        int GENDER_RANK = COUNTRY;
        int GENDER_RANK_OTHER = 3;
    }
}
