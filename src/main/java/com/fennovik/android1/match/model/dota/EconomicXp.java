package com.fennovik.android1.match.model.dota;

/**
 * The host's lead in gold and experience at one minute of a MOBA game (negative: the away team
 * leads).
 */
public class EconomicXp {
    private int minute;
    private int goldDiff;
    private int xpDiff;

    public int getMinute() {
        return minute;
    }

    public int getGoldDiff() {
        return goldDiff;
    }

    public int getXpDiff() {
        return xpDiff;
    }
}
