/*
 * Read-only record of an anchor level: the current level number and image, the next level's image,
 * the experience still needed for it as a string, and experiencePercentage as an int.
 */
package com.fennovik.android1.baselib.data;

public class UserAnchor {
    private String nextAnchorLevelImg;
    private String nextAnchorLevelDifferExperience;
    private String anchorLevelImg;
    private int experiencePercentage;
    private int anchorLevel;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public int getExperiencePercentage() {
        return experiencePercentage;
    }

    public String getNextAnchorLevelDifferExperience() {
        return nextAnchorLevelDifferExperience;
    }

    public String getNextAnchorLevelImg() {
        return nextAnchorLevelImg;
    }
}
