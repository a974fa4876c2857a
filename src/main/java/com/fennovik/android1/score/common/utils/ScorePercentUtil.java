/*
 * Declares an empty utility class with no fields, constructors or methods.
 */
package com.fennovik.android1.score.common.utils;

public class ScorePercentUtil {
}
