/*
 * Checks how IndexDateUtil.formatTime turns a kick-off time and an odds change time (epoch
 * milliseconds as a string) into a cell: the date before kick-off or without one, the minute
 * played after it, and an empty text for times that are not numbers.
 */
package com.fennovik.android1.score.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The time cell of an odds change: its date before kick-off, the minute played after. */
public class IndexDateUtilTest {

    /**
     * The expected dates are formatted here with the same pattern and the default locale and zone
     * rather than written out, so the tests hold wherever they run.
     */
    private static final long KICK_OFF = 1_700_000_000_000L;

    @Test
    public void changesBeforeKickOffShowTheirDate() {
        long oddTime = KICK_OFF - 3_600_000L;
        String expected = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(oddTime));
        assertEquals(expected, IndexDateUtil.formatTime(KICK_OFF, String.valueOf(oddTime)));
    }

    @Test
    public void changesAfterKickOffShowTheMinute() {
        // A change 37 minutes 5 seconds after kick-off shows 37', and one at the kick-off instant
        // shows 1', never 0'.
        assertEquals("37'", IndexDateUtil.formatTime(KICK_OFF, String.valueOf(KICK_OFF + 37 * 60_000L + 5_000L)));
        assertEquals("1'", IndexDateUtil.formatTime(KICK_OFF, String.valueOf(KICK_OFF)));
    }

    @Test
    public void noKickOffTimeShowsTheDate() {
        String expected = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(KICK_OFF));
        // A kick-off of 0 counts as unknown, so the change shows its date.
        assertEquals(expected, IndexDateUtil.formatTime(0, String.valueOf(KICK_OFF)));
    }

    @Test
    public void timesThatAreNotNumbersShowNothing() {
        // Null and a date string both give an empty cell, not an exception.
        assertEquals("", IndexDateUtil.formatTime(KICK_OFF, null));
        assertEquals("", IndexDateUtil.formatTime(KICK_OFF, "2026-01-01"));
    }
}
