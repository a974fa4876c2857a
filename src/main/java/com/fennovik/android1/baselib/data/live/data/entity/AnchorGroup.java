/*
 * A live group node holding a name, a group id and a tournament id. Its children are nested groups
 * of the same type, so groups form a tree.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.ArrayList;

public class AnchorGroup {
    private String liveGroupName;
    private String tournamentId;
    private String liveGroupId;
    /**
     * Null for a node that nothing filled with children.
     */
    private ArrayList<AnchorGroup> children;

    public ArrayList<AnchorGroup> getChildren() {
        return children;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public String getLiveGroupName() {
        return liveGroupName;
    }

    public String getTournamentId() {
        return tournamentId;
    }
}
