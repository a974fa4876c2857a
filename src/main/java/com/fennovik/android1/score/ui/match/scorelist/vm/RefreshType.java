/*
 * Lists the ways a score-list refresh can start, such as pull, timer, tab, filter or cache.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

public enum RefreshType {
    LOADING,
    FILTER_LOADING,
    PULL_LOADING,
    NO_LOADING,
    TIMER_LOADING,
    CACHE,
    TAB_LOADING,
}
