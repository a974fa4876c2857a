/*
 * Builds a NoticeConfig per game code and checks its counters: getSelectedCount counts the round
 * switches that are on, and getNotifySelectedCount adds the match-end notice, so a CS config with
 * one switch off gives 3 and 4.
 */
package com.fennovik.android1.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fennovik.android1.baselib.data.MatchEnum;

import org.junit.Test;

/** The notice settings' counts: CS has four round switches, Dota four, LoL / KOG six; the end notice adds one. */
public class NoticeConfigTest {
    @Test
    public void eachGameHasItsSwitches() {
        assertEquals(4, new NoticeConfig(MatchEnum.CS.code).getSelectedCount());
        assertEquals(4, new NoticeConfig(MatchEnum.DOTA.code).getSelectedCount());
        assertEquals(6, new NoticeConfig(MatchEnum.LOL.code).getSelectedCount());
        assertEquals(6, new NoticeConfig(MatchEnum.KOG.code).getSelectedCount());
    }

    @Test
    public void turningSwitchesOffCounts() {
        NoticeConfig cs = new NoticeConfig(MatchEnum.CS.code);
        // On CS, index 1 is the sixteen-round win notice, as the next assertion shows.
        cs.setSwitch(1, false);
        assertFalse(cs.isSixteenRoundWinNotice());
        assertEquals(3, cs.getSelectedCount());
        assertEquals(4, cs.getNotifySelectedCount());
        cs.setMatchEndNotice(false);
        assertEquals(3, cs.getNotifySelectedCount());
    }
}
