/*
 * Checks YPanTransformation. transform turns a handicap line, single or split with a slash, into
 * fixed words and returns text it cannot read unchanged. format and isUpSide handle basketball
 * lines by value and sign.
 */
package com.fennovik.android1.score.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Handicap lines in words, basketball lines without sign. */
public class YPanTransformationTest {

    @Test
    public void handicapsReadAsWords() {
        assertEquals("平手", YPanTransformation.transform("0"));
        assertEquals("半球/一球", YPanTransformation.transform("0.75"));
        assertEquals("平手/半球", YPanTransformation.transform("0/0.5"));
        assertEquals("受一球", YPanTransformation.transform("-1"));
        assertEquals("球半", YPanTransformation.transform("1.5"));
    }

    @Test
    public void unreadableLinesStayAsTheyWere() {
        assertEquals("abc", YPanTransformation.transform("abc"));
        assertEquals("", YPanTransformation.transform(""));
    }

    @Test
    public void basketballLinesLoseTheirSign() {
        // format drops both the minus and the trailing zero, so -3.50 reads 3.5. isUpSide is true
        // for the negative line and false for the positive one.
        assertEquals("3.5", YPanTransformation.format("-3.50"));
        assertTrue(YPanTransformation.isUpSide("-3.5"));
        assertFalse(YPanTransformation.isUpSide("3.5"));
    }
}
