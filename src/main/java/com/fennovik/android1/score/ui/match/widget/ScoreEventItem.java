/*
 * Mutable holder for one score event: its type, score change and two display flags, all public
 * with defaults.
 */
package com.fennovik.android1.score.ui.match.widget;

public class ScoreEventItem {
    public int eventType = 1;
    public float scoreDelta = 0;
    public boolean visible = true;
    public boolean highlighted = true;
}
