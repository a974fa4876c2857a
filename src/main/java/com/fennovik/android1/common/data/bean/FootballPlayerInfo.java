/*
 * Holds a player's age, height, picture URL and weight as private strings, each exposed through
 * its own getter.
 */
package com.fennovik.android1.common.data.bean;

public class FootballPlayerInfo {
    private String age;
    private String height;
    private String picUrl;
    private String weight;

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getWeight() {
        return weight;
    }
}
