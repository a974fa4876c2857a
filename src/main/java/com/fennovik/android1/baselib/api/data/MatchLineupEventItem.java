package com.fennovik.android1.baselib.api.data;

/** One event (goal, card, substitution) of a player in a match's line-up, as the line-up answers carry it. */
public class MatchLineupEventItem {
}
