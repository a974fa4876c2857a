/*
 * Calls ConstantStatusCode's static helpers with fixed inputs and compares each result with the
 * exact label or code a row would show.
 */
package com.fennovik.android1.baselib.data.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The state label a row shows. */
public class ConstantStatusCodeTest {

    @Test
    public void notStartedShowsTheKickOffTime() {
        // The expected text uses the same HH:mm pattern and China locale in the JVM's default
        // zone, so the check holds in any time zone.
        long kickOff = 1_700_000_000_000L;
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(kickOff)),
                ConstantStatusCode.getSCString(kickOff, 1, 0, 0, null, 1));
    }

    @Test
    public void footballShowsTheMinuteHalfTimeAndStoppageTime() {
        // The fourth argument is given as minutes times 60. Here 35 * 60 is expected as "36", 46 *
        // 60 with "2" as "45+2", and 95 * 60 with third argument 3 as "90" rather than "96".
        assertEquals("36", ConstantStatusCode.getSCString(0, 2, 1, 35 * 60, null, 1));
        assertEquals("中场", ConstantStatusCode.getSCString(0, 2, 2, 45 * 60, null, 1));
        assertEquals("45+2", ConstantStatusCode.getSCString(0, 2, 1, 46 * 60, "2", 1));
        assertEquals("90", ConstantStatusCode.getSCString(0, 2, 3, 95 * 60, null, 1));
    }

    @Test
    public void finishedAndOtherSports() {
        assertEquals("完场", ConstantStatusCode.getSCString(0, 3, 8, 0, null, 1));
        assertEquals("第2节", ConstantStatusCode.getSCString(0, 2, 2, 0, null, 2));
        assertEquals("第3盘", ConstantStatusCode.getSCString(0, 2, 303, 0, null, 5));
        assertTrue(ConstantStatusCode.isOverTime(41, 1));
        assertEquals(301, ConstantStatusCode.getFirstPeriodStatus(5));
    }
}
