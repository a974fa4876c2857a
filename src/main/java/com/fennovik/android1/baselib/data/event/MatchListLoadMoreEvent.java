/*
 * Empty marker type: its instances carry no data, so only the type itself signals.
 */
package com.fennovik.android1.baselib.data.event;

public class MatchListLoadMoreEvent {
}
