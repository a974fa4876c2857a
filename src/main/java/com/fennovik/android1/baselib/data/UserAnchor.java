package com.fennovik.android1.baselib.data;

public class UserAnchor {
    private int experiencePercentage;
    private String nextAnchorLevelImg;
    private int anchorLevel;
    private String anchorLevelImg;
    private String nextAnchorLevelDifferExperience;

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
