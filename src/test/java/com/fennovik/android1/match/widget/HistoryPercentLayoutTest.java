package com.fennovik.android1.match.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.fennovik.testing.BaseStartApp;

/** The bar colours the percent rows get as texts: with or without "#", a bad or missing one keeps the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class HistoryPercentLayoutTest {
    @Test
    public void colourTexts() {
        assertEquals(0xFF387FD2, HistoryPercentLayout.color("#FF387FD2", 1));
        assertEquals(0xFF387FD2, HistoryPercentLayout.color("FF387FD2", 1));
        assertEquals(1, HistoryPercentLayout.color("blue-ish", 1));
        assertEquals(1, HistoryPercentLayout.color(null, 1));
    }
}
