/*
 * Carries a mute flag and a pause flag in one event object; the no-argument constructor leaves
 * both false, setters change them, and toString prints both.
 */
package com.fennovik.android1.baselib.data.event;

public class FloatWindowEvent {
    private boolean muteStatus;
    private boolean pauseStatus;

    public FloatWindowEvent() {
    }

    /**
     * Mute comes first, then pause; swapping the arguments still compiles, since both are boolean.
     */
    public FloatWindowEvent(boolean muteStatus, boolean pauseStatus) {
        this.muteStatus = muteStatus;
        this.pauseStatus = pauseStatus;
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public boolean isPauseStatus() {
        return pauseStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setPauseStatus(boolean pauseStatus) {
        this.pauseStatus = pauseStatus;
    }

    @Override
    public String toString() {
        return "FloatWindowEvent{" +
                "muteStatus=" + muteStatus +
                ", pauseStatus=" + pauseStatus +
                '}';
    }
}
