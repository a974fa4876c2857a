/*
 * Checks how BasketBallOdsManager colours a row's three odds values. updateOdds stores a match's
 * odds, and computeTrendColors compares new values with them and returns one colour for each
 * position. A position gets 0 when nothing stored is found or the value did not move. A different
 * second argument finds nothing to compare against.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Odds pushed to a row: a line that moves is coloured (red one way, green the other), one that stays is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasketBallOdsManagerTest {
    /**
     * Expected colours as ARGB ints, compared exactly against the returned array.
     */
    private static final int RED = 0xfff26161;
    private static final int GREEN = 0xff16a854;

    @Test
    public void theFirstOddsOfAMatchAreNotColoured() {
        BasketBallOdsManager manager = new BasketBallOdsManager();
        // No updateOdds has run, so there is nothing earlier to compare with, and every position
        // is 0, even the filled middle one.
        assertArrayEquals(new int[]{0, 0, 0}, manager.computeTrendColors(1, 1, "", "2.5", ""));
    }

    @Test
    public void aHandicapThatDropsIsRedAndOneThatRisesGreen() {
        BasketBallOdsManager manager = new BasketBallOdsManager();
        manager.updateOdds(1, 1, "", "2.5", "");
        // computeTrendColors does not store what it compares. Each of these three checks is
        // against the 2.5 from updateOdds, so 2.0 is a drop, 3.0 a rise and 2.5 no change.
        assertArrayEquals(new int[]{0, RED, 0}, manager.computeTrendColors(1, 1, "", "2.0", ""));
        assertArrayEquals(new int[]{0, GREEN, 0}, manager.computeTrendColors(1, 1, "", "3.0", ""));
        assertArrayEquals(new int[]{0, 0, 0}, manager.computeTrendColors(1, 1, "", "2.5", ""));
    }

    @Test
    public void moneyLinesColourEachSideThatMoved() {
        BasketBallOdsManager manager = new BasketBallOdsManager();
        manager.updateOdds(7, 2, "1.80", "", "2.00");
        // The outer positions move on their own: 1.80 to 1.90 rises and is RED, 2.00 to 1.95 drops
        // and is GREEN, and the empty middle stays 0.
        assertArrayEquals(new int[]{RED, 0, GREEN}, manager.computeTrendColors(7, 2, "1.90", "", "1.95"));
    }

    @Test
    public void anotherKindOfOddsIsNotCompared() {
        BasketBallOdsManager manager = new BasketBallOdsManager();
        manager.updateOdds(1, 1, "", "2.5", "");
        // The first argument is the same but the second is different, so nothing stored is found
        // and 9 gets no colour.
        assertArrayEquals(new int[]{0, 0, 0}, manager.computeTrendColors(1, 3, "", "9", ""));
    }
}
