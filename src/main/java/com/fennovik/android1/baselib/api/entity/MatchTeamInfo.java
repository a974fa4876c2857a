/*
 * Carries one match between a host and a guest team as Gson reads it: match time, scores, corners,
 * team names and logos, league and season ids, odds strings and an int result. Its nested
 * RateDetail holds up to two WfBean odds entries under the JSON keys "1" and "3". All three
 * classes implement Serializable, so the whole object graph can be written out together. A few
 * setters let a caller fill the match's identity, league, teams and result by hand.
 */
package com.fennovik.android1.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchTeamInfo implements Serializable {
    /**
     * Every value except result and rateDetail is kept as the text the server sent, so a score
     * such as hostTeamScore must be parsed before any arithmetic, and it is null when the key is
     * absent.
     */
    private String matchTime;
    private String hostTeamNormalScore;
    private String hostTeamScore;
    private String guestTeamScore;
    private String corners;
    private String leagueName;
    private String matchId;
    private String hostTeamHalfScore;
    private String guestTeamLogo;
    private String guestCornerStr;
    private String hostTeamId;
    private String asiaRate;
    private String dxResult;
    private String timeInterval;
    private String leagueId;
    private String asiaResult;
    /**
     * A nested odds object that Gson leaves null when the JSON has no such key, so anyone calling
     * getRateDetail must check for null before reaching into it.
     */
    private RateDetail rateDetail;
    private String hostCornerStr;
    private String hostTeamName;
    private String seasonId;
    /**
     * A primitive, so an absent key reads as 0 rather than null, and a caller cannot tell a
     * missing result from a real 0.
     */
    private int result;
    private String guestTeamId;
    private String guestTeamName;
    private String rate;
    private String hostTeamLogo;
    private String hostTeamNameLen4;
    private String guestTeamHalfScore;
    private String guestTeamNormalScore;
    private String guestTeamNameLen4;

    public String getAsiaRate() {
        return asiaRate;
    }

    public String getAsiaResult() {
        return asiaResult;
    }

    public String getCorners() {
        return corners;
    }

    public String getDxResult() {
        return dxResult;
    }

    public String getGuestCornerStr() {
        return guestCornerStr;
    }

    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamNameLen4() {
        return guestTeamNameLen4;
    }

    public String getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostCornerStr() {
        return hostCornerStr;
    }

    public String getHostTeamHalfScore() {
        return hostTeamHalfScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamNameLen4() {
        return hostTeamNameLen4;
    }

    public String getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRate() {
        return rate;
    }

    public RateDetail getRateDetail() {
        return rateDetail;
    }

    public int getResult() {
        return result;
    }

    /**
     * Setters exist only for the id, league, season, asiaRate, team and result fields. A caller
     * can build a match by hand this way, while the scores, corners and other odds strings keep
     * whatever was parsed.
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    /** Odds of the match by odds kind: "1" the handicap, "3" the over/under line. */
    public static class RateDetail implements Serializable {
        /**
         * The JSON keys "1" and "3" are not legal Java names, so SerializedName binds them to
         * these fields. Renaming a field does not change parsing, but changing an annotation value
         * does.
         */
        @SerializedName("1")
        private WfBean _$1;
        @SerializedName("3")
        private WfBean _$3;

        public WfBean get_$1() {
            return _$1;
        }

        public WfBean get_$3() {
            return _$3;
        }
    }

    /**
     * One odds entry under RateDetail. It is Serializable like its parents because a
     * non-serializable field anywhere in MatchTeamInfo would make serializing the whole match
     * throw NotSerializableException.
     */
    public static class WfBean implements Serializable {
        private String ovalue0;
        private String ovalueNum;
        private String ovalue0Num;
        private String ovalue0Slash;
        private int typeId;

        public String getOvalue0() {
            return ovalue0;
        }

        public String getOvalue0Num() {
            return ovalue0Num;
        }

        public String getOvalue0Slash() {
            return ovalue0Slash;
        }

        public String getOvalueNum() {
            return ovalueNum;
        }

        public int getTypeId() {
            return typeId;
        }

        /**
         * ovalueNum and ovalue0Slash are the only WfBean fields with setters, so they can be
         * rewritten after parsing while ovalue0, ovalue0Num and typeId stay as received.
         */
        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }

        public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }

    }
}
