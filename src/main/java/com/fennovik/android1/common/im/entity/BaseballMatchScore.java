/*
 * Gson model for a baseball score message: a Current and a Normaltime entry, ten period entries
 * Period1 to Period10, and an mqttName string. Each field is bound through SerializedName to the
 * JSON key spelled the same way. The match id lives in the inherited PsBean field, which the
 * overridden getMatchId and setMatchId read and write directly. Every score entry carries its own
 * matchId, team1, team2 and typeCode, and nothing here keeps those inner ids in step with the
 * outer one.
 */
package com.fennovik.android1.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class BaseballMatchScore extends PsBean {

    /**
     * Current and Normaltime use their own nested types rather than PeriodBean, even though all
     * three have the same four fields. A value of one type therefore cannot be assigned to a field
     * of another without copying it.
     */
    @SerializedName("Current")
    private CurrentBean Current;
    @SerializedName("Normaltime")
    private NormaltimeBean Normaltime;
    /**
     * The period fields are sorted as strings, so Period10 comes right after Period1. Gson binds
     * by key name, so this declaration order has no effect on parsing.
     */
    @SerializedName("Period1")
    private PeriodBean Period1;
    @SerializedName("Period10")
    private PeriodBean Period10;
    @SerializedName("Period2")
    private PeriodBean Period2;
    @SerializedName("Period3")
    private PeriodBean Period3;
    @SerializedName("Period4")
    private PeriodBean Period4;
    @SerializedName("Period5")
    private PeriodBean Period5;
    @SerializedName("Period6")
    private PeriodBean Period6;
    @SerializedName("Period7")
    private PeriodBean Period7;
    @SerializedName("Period8")
    private PeriodBean Period8;
    @SerializedName("Period9")
    private PeriodBean Period9;
    /**
     * mqttName is copied as a plain string from the JSON key of the same name and stays null when
     * that key is absent.
     */
    @SerializedName("mqttName")
    private String mqttName;

    public CurrentBean getCurrent() {
        return Current;
    }
    /**
     * Returns the inherited matchId field unchanged. This outer id is separate from the matchId
     * inside each nested entry.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }
    public NormaltimeBean getNormaltime() {
        return Normaltime;
    }
    public PeriodBean getPeriod1() {
        return Period1;
    }
    public PeriodBean getPeriod10() {
        return Period10;
    }
    public PeriodBean getPeriod2() {
        return Period2;
    }
    public PeriodBean getPeriod3() {
        return Period3;
    }
    public PeriodBean getPeriod4() {
        return Period4;
    }
    public PeriodBean getPeriod5() {
        return Period5;
    }
    public PeriodBean getPeriod6() {
        return Period6;
    }
    public PeriodBean getPeriod7() {
        return Period7;
    }
    public PeriodBean getPeriod8() {
        return Period8;
    }
    public PeriodBean getPeriod9() {
        return Period9;
    }
    public String getMqttName() {
        return mqttName;
    }

    public void setCurrent(CurrentBean Current) {
        this.Current = Current;
    }
    /**
     * Writes the inherited field only; the nested entries keep whatever matchId they were parsed
     * with.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
    public void setNormaltime(NormaltimeBean Normaltime) {
        this.Normaltime = Normaltime;
    }
    public void setPeriod1(PeriodBean Period1) {
        this.Period1 = Period1;
    }
    public void setPeriod10(PeriodBean Period10) {
        this.Period10 = Period10;
    }
    public void setPeriod2(PeriodBean Period2) {
        this.Period2 = Period2;
    }
    public void setPeriod3(PeriodBean Period3) {
        this.Period3 = Period3;
    }
    public void setPeriod4(PeriodBean Period4) {
        this.Period4 = Period4;
    }
    public void setPeriod5(PeriodBean Period5) {
        this.Period5 = Period5;
    }
    public void setPeriod6(PeriodBean Period6) {
        this.Period6 = Period6;
    }
    public void setPeriod7(PeriodBean Period7) {
        this.Period7 = Period7;
    }
    public void setPeriod8(PeriodBean Period8) {
        this.Period8 = Period8;
    }
    public void setPeriod9(PeriodBean Period9) {
        this.Period9 = Period9;
    }
    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    /**
     * Running score entry. team1 and team2 are ints, so a missing key parses as 0 and cannot be
     * told apart from a real zero.
     */
    public static class CurrentBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }
        public int getTeam1() {
            return team1;
        }
        public int getTeam2() {
            return team2;
        }
        public String getTypeCode() {
            return typeCode;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
        public void setTeam1(int team1) {
            this.team1 = team1;
        }
        public void setTeam2(int team2) {
            this.team2 = team2;
        }
        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

    }

    /**
     * Same layout as CurrentBean, kept as a separate type for the Normaltime key.
     */
    public static class NormaltimeBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }
        public int getTeam1() {
            return team1;
        }
        public int getTeam2() {
            return team2;
        }
        public String getTypeCode() {
            return typeCode;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
        public void setTeam1(int team1) {
            this.team1 = team1;
        }
        public void setTeam2(int team2) {
            this.team2 = team2;
        }
        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

    }

    /**
     * Shared type for all ten period keys. A period absent from the JSON leaves its field on the
     * outer object null, whereas a present period with missing team keys holds 0 for them.
     */
    public static class PeriodBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }
        public int getTeam1() {
            return team1;
        }
        public int getTeam2() {
            return team2;
        }
        public String getTypeCode() {
            return typeCode;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
        public void setTeam1(int team1) {
            this.team1 = team1;
        }
        public void setTeam2(int team2) {
            this.team2 = team2;
        }
        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

    }
}
