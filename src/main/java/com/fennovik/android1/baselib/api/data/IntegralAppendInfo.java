/*
 * Holder for two ranking-rule strings, a description, a game mode string and three ints. It is
 * filled by the all-argument constructor or by direct writes to its public fields. Serializable
 * lets it pass whole through Java serialization, and toString prints every field with String
 * values in single quotes.
 */
package com.fennovik.android1.baselib.api.data;

import java.io.Serializable;

public class IntegralAppendInfo implements Serializable {
    public String cnRankingRule;
    public String descAbout;
    public String enRankingRule;
    public String gameMode;
    public int isCountry;
    public int leagueType;
    public int type;

    /**
     * Arguments are assigned in declaration order, so callers must pass cnRankingRule, descAbout
     * and enRankingRule exactly in that sequence.
     */
    public IntegralAppendInfo(String cnRankingRule, String descAbout, String enRankingRule, String gameMode, int isCountry, int leagueType, int type) {
        this.cnRankingRule = cnRankingRule;
        this.descAbout = descAbout;
        this.enRankingRule = enRankingRule;
        this.gameMode = gameMode;
        this.isCountry = isCountry;
        this.leagueType = leagueType;
        this.type = type;
    }

    @Override
    public String toString() {
        return "IntegralAppendInfo{" +
                "cnRankingRule='" + cnRankingRule + '\'' +
                ", descAbout='" + descAbout + '\'' +
                ", enRankingRule='" + enRankingRule + '\'' +
                ", gameMode='" + gameMode + '\'' +
                ", isCountry=" + isCountry +
                ", leagueType=" + leagueType +
                ", type=" + type +
                '}';
    }
}
