/*
 * Event pairing an int type with a list of match ids, stored as given.
 */
package com.fennovik.android1.score.common.event;

import java.util.ArrayList;

public class AttentionMatchsEvent {
    public int type;

    public ArrayList<Integer> matchIds;

    public AttentionMatchsEvent(int type, ArrayList<Integer> matchIds) {
        this.type = type;
        this.matchIds = matchIds;
    }
}
