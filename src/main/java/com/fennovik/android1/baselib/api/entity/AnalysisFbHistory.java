/*
 * Holds a team info, a group-type record and a list of matches. Only the matches list can be read
 * back here, while teamInfo and m have setters only.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class AnalysisFbHistory {
    private MatchTeamInfo teamInfo;
    private MBean m;
    private List<MatchTeamInfo> matches;

    public void setM(MBean m) {
        this.m = m;
    }

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     * Its group type and minimum match id can be set but not read in this class.
     */
    public static class MBean {
        private String groupType;
        private int minMatchId;

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setMinMatchId(int minMatchId) {
            this.minMatchId = minMatchId;
        }

    }
}
