package com.fennovik.android1.match.model.kog;

import java.util.List;

/**
 * The KOG data tab: head-to-head record of the two teams, and each team's recent record.
 */
public class KogDataRes {
    private History hostAwayHis;
    private History hostHis;
    private History awayHis;

    public History getHostAwayHis() {
        return hostAwayHis;
    }

    public History getHostHis() {
        return hostHis;
    }

    public History getAwayHis() {
        return awayHis;
    }

    /** A record: wins, losses, average, win rate and the matches. */
    public static class History {
        private String winCount;
        private String loseCount;
        private String avgCount;
        private String wRate;
        private List<KogData> hisData;

        public String getWinCount() {
            return winCount;
        }

        public String getLoseCount() {
            return loseCount;
        }

        public String getAvgCount() {
            return avgCount;
        }

        public String getWRate() {
            return wRate;
        }

        public List<KogData> getHisData() {
            return hisData;
        }
    }
}
