package com.fennovik.android1.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The Chinese numerals of the game / position labels and the K/D/A text of the player rows. */
public class NumUtilTest {
    @Test
    public void chineseNumerals() {
        assertEquals("一", NumUtil.numToChinese(1));
        assertEquals("十", NumUtil.numToChinese(10));
        assertEquals("十二", NumUtil.numToChinese(12));
        assertEquals("二十五", NumUtil.numToChinese(25));
        assertEquals("120", NumUtil.numToChinese(120));
    }

    @Test
    public void kdaWithMissingParts() {
        assertEquals("5/0/7", NumUtil.formatKda("5", null, "7"));
        assertEquals("0/0/0", NumUtil.formatKda("", "", ""));
    }
}
