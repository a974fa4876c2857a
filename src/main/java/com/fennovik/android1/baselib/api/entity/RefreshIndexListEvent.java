package com.fennovik.android1.baselib.api.entity;

/**
 * Posted on "KEY_INDEX_REFRESH_INDEX_LIST" when the user's odds companies changed, so the odds
 * pages load again.
 */
public class RefreshIndexListEvent {
}
