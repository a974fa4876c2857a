package com.fennovik.android1.baselib.api.data;

import java.util.List;

/**
 * A player's transfers, newest first.
 */
public class FootballPlayerTransferRecord {
    public List<Transfer> list;
    public String transferFee;
    public String transferFeeUnit;

    /** One transfer: when, from which team to which, and for what fee. */
    public static class Transfer {
        public String transferTime;
        public String fromTeamName;
        public String toTeamName;
        public String transferFee;
    }
}
