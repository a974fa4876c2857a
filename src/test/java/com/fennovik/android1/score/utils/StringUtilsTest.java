/*
 * Checks that StringUtils.orEmpty and nonNull turn null into "" and pass other text through.
 * isEmpty must treat null, whitespace-only text and the literal word "null" as empty, but "0" as
 * content.
 */
package com.fennovik.android1.score.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Null-safe texts of the score pages. */
public class StringUtilsTest {

    @Test
    public void nullReadsAsEmpty() {
        assertEquals("", StringUtils.orEmpty(null));
        assertEquals("12", StringUtils.orEmpty("12"));
        assertEquals("", StringUtils.nonNull(null));
    }

    @Test
    public void blankAndTheWordNullAreEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty("  "));
        assertTrue(StringUtils.isEmpty("null"));
        assertFalse(StringUtils.isEmpty("0"));
    }
}
