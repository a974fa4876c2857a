package com.fennovik.android1.baselib.api.data;

/**
 * A football player's ability values (attack, technique, tactics, defence, creativity, 0 to 100) and
 * the words on his strengths, weaknesses and positions.
 */
public class FootballPlayerAbility {
    public String att;
    public String tec;
    public String tac;
    public String def;
    public String cre;
    public String advantages;
    public String weaknesses;
    public String positions;

    /** The value as a number for the radar; a missing or bad value counts 0. */
    public Double getDoubleData(String value) {
        try {
            return Double.valueOf(value);
        } catch (Exception e) {
            return 0d;
        }
    }

    /** The value as shown; a missing value shows "-". */
    public String getDefaultData(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }
}
