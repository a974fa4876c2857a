package com.fennovik.android1.baselib.data;

public class UserAnchor {
    private int anchorLevel;
    private String nextAnchorLevelDifferExperience;
    private int experiencePercentage;
    private String nextAnchorLevelImg;
    private String anchorLevelImg;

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
