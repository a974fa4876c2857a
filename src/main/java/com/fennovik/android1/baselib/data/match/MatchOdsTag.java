/*
 * Keeps one match's last odds as getters and setters: the market type, the line value and the two
 * sides' prices, all but the type held as text.
 */
package com.fennovik.android1.baselib.data.match;

/**
 * The last odds pushed for a match, kept to tell whether the next push went up or down.
 */
public class MatchOdsTag {
    private String matchId;
    /**
     * oddType names the market that value, valueForType1 and valueForType2 belong to, so a
     * comparison must set or check it along with them.
     */
    private int oddType;
    private String value;
    private String valueForType1;
    private String valueForType2;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getOddType() {
        return oddType;
    }

    public void setOddType(int oddType) {
        this.oddType = oddType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }
}
