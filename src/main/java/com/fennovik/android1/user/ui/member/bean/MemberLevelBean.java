/*
 * Holds the member's current level and the experience value reached, exposed through getters only.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;

public class MemberLevelBean implements Serializable {
    private int currentLevel;
    private int currentLevelValue;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }
}
