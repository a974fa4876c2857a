/*
 * A match on the material home together with the experts who wrote on it. The match facts are
 * read-only, and the author list can be iterated without a null check.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An upcoming match with the experts who wrote on it, on the material home.
 */
public class MatchItemWholeBean implements Serializable {

    private int matchId;
    /**
     * A plain long. Its unit comes from whoever fills it, so compare it with values of the same
     * source.
     */
    private long matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private List<MatchItemAuthorBean> authors;

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public List<MatchItemAuthorBean> getAuthors() {
        // A null list is replaced by a new empty list on each call and is not stored, so anything
        // added to that list is lost.
        return authors == null ? new ArrayList<>() : authors;
    }
}
