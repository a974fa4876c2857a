/*
 * Keeps one game's notice switches and maps them to the index order a settings list uses.
 * getSwitches picks the set by sportType: four for CS, four for DOTA, six for any other type.
 * setSwitch writes by the same index, and the counts are taken over getSwitches. The end-of-match
 * switch sits outside that list and only joins getNotifySelectedCount.
 */
package com.fennovik.android1.config;

import com.fennovik.android1.baselib.data.MatchEnum;

/**
 * Which events of one e-sports game are announced: the game's achievements (first blood, first
 * tower… for the MOBA games, the round wins for CS) and, for the end-of-match notices, the end of
 * the match. All are on until the user turns them off.
 */
public class NoticeConfig {
    /**
     * Zero unless the one-argument constructor is used; a value that matches neither the CS nor
     * the DOTA code gets the six-switch set.
     */
    private int sportType;
    private boolean firstBloodNotice = true;
    private boolean firstTowerNotice = true;
    private boolean fiveKillNotice = true;
    private boolean tenKillNotice = true;
    private boolean firstTyrantNotice = true;
    private boolean firstDominateNotice = true;
    private boolean firstRoundWinNotice = true;
    private boolean sixteenRoundWinNotice = true;
    private boolean firstFiveRoundNotice = true;
    private boolean firstTenRoundNotice = true;
    /**
     * Kept apart from getSwitches, so getSelectedCount ignores it.
     */
    private boolean matchEndNotice = true;

    public NoticeConfig() {
    }

    public NoticeConfig(int sportType) {
        this.sportType = sportType;
    }

    /** The on/off switches this game has, in the order the settings list them. */
    public boolean[] getSwitches() {
        // A new array is returned each time, so writing into it changes no switch; setSwitch does
        // that.
        if (sportType == MatchEnum.CS.code) {
            return new boolean[]{firstRoundWinNotice, sixteenRoundWinNotice, firstFiveRoundNotice, firstTenRoundNotice};
        }
        if (sportType == MatchEnum.DOTA.code) {
            return new boolean[]{firstBloodNotice, firstTowerNotice, fiveKillNotice, tenKillNotice};
        }
        return new boolean[]{firstBloodNotice, firstTowerNotice, fiveKillNotice, tenKillNotice, firstTyrantNotice, firstDominateNotice};
    }

    /** Sets switch index of getSwitches' order. */
    public void setSwitch(int index, boolean on) {
        if (sportType == MatchEnum.CS.code) {
            // The default branch takes index 3 and any index beyond the four, so an out-of-range
            // index changes firstTenRoundNotice.
            switch (index) {
                case 0: firstRoundWinNotice = on; break;
                case 1: sixteenRoundWinNotice = on; break;
                case 2: firstFiveRoundNotice = on; break;
                default: firstTenRoundNotice = on; break;
            }
            return;
        }
        // Every non-CS type uses this six-way mapping; default takes index 5 and any other
        // unlisted index.
        switch (index) {
            case 0: firstBloodNotice = on; break;
            case 1: firstTowerNotice = on; break;
            case 2: fiveKillNotice = on; break;
            case 3: tenKillNotice = on; break;
            case 4: firstTyrantNotice = on; break;
            default: firstDominateNotice = on; break;
        }
    }

    /**
     * Counts the true values of getSwitches: CS with only sixteenRoundWinNotice off gives 3.
     */
    public int getSelectedCount() {
        int count = 0;
        for (boolean on : getSwitches()) {
            if (on) {
                count++;
            }
        }
        return count;
    }

    /** The switches on, with the end-of-match notice. */
    public int getNotifySelectedCount() {
        // With that CS count of 3 and matchEndNotice on, this gives 4.
        return getSelectedCount() + (matchEndNotice ? 1 : 0);
    }

    public boolean isMatchEndNotice() {
        return matchEndNotice;
    }

    public void setMatchEndNotice(boolean matchEndNotice) {
        this.matchEndNotice = matchEndNotice;
    }

    public boolean isFirstBloodNotice() {
        return firstBloodNotice;
    }

    public boolean isFirstTowerNotice() {
        return firstTowerNotice;
    }

    public boolean isFiveKillNotice() {
        return fiveKillNotice;
    }

    public boolean isTenKillNotice() {
        return tenKillNotice;
    }

    public boolean isFirstTyrantNotice() {
        return firstTyrantNotice;
    }

    public boolean isFirstDominateNotice() {
        return firstDominateNotice;
    }

    public boolean isFirstRoundWinNotice() {
        return firstRoundWinNotice;
    }

    public boolean isSixteenRoundWinNotice() {
        return sixteenRoundWinNotice;
    }

    public boolean isFirstFiveRoundNotice() {
        return firstFiveRoundNotice;
    }

    public boolean isFirstTenRoundNotice() {
        return firstTenRoundNotice;
    }
}
