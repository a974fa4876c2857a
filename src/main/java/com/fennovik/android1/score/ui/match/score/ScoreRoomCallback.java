/*
 * Abstract ICallback that only holds the room id given at construction.
 */
package com.fennovik.android1.score.ui.match.score;

import com.fennovik.android1.common.im.iminterface.ICallback;

public abstract class ScoreRoomCallback implements ICallback {
    private String roomId;

    public ScoreRoomCallback(String roomId) {
        this.roomId = roomId;
    }
}
