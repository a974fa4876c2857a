package com.fennovik.android1.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The read / play counts that the lists show: plain below ten thousand, then in 万 with one or two decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberFormatTest {

    @Test
    public void countsBelowTenThousandStayWholeAndLargerOnesTurnToWan() {
        assertEquals("9999", NumberFormat.formatWan(9999));
        assertEquals("12.3万", NumberFormat.formatWan(123456));
        assertEquals("9999", NumberFormat.formatWanLong(9999L));
        assertEquals("123.46万", NumberFormat.formatWanLong(1234567L));
    }
}
