/*
 * Holds one card of the member gallery: the level text, the progress value, the experience needed,
 * a state code and the state text that MemberGllayLoopAdapter reads when it binds the card.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;

public class GallyBean implements Serializable {
    private String level;
    /**
     * Passed straight to the card's ProgressBar.setProgress.
     */
    private int currentProgress;
    /**
     * Formatted into the "need" line of the card.
     */
    private int needValue;
    /**
     * State code: 0 shows dwonString, 2 shows "reached", and any other value shows "not reached".
     */
    private int getThisLevel;
    private int toNextVlue;
    /**
     * The state line's text, used only when getThisLevel is 0.
     */
    private String dwonString;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public int getGetThisLevel() {
        return getThisLevel;
    }

    public void setGetThisLevel(int getThisLevel) {
        this.getThisLevel = getThisLevel;
    }

    public int getToNextVlue() {
        return toNextVlue;
    }

    public void setToNextVlue(int toNextVlue) {
        this.toNextVlue = toNextVlue;
    }

    public String getDwonString() {
        return dwonString;
    }

    public void setDwonString(String dwonString) {
        this.dwonString = dwonString;
    }
}
