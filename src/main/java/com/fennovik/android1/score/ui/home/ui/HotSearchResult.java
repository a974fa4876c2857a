/*
 * Declares an empty class with no fields or methods.
 */
package com.fennovik.android1.score.ui.home.ui;

public class HotSearchResult {
}
