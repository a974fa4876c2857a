/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovik.android1.score.component.constant;

public class MatchConstant {
}
