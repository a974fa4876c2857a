/*
 * Holds a player's profile as read-only fields. PlayerDatumFragment passes one through its
 * arguments as Gson JSON and formats name, alias, height, weight and nationality into a single
 * line.
 */
package com.fennovik.android1.information.ui.profile.data;

/**
 * A player's profile.
 */
public class Player {
    private String cnName;
    private String cnAlias;
    private String picUrl;
    private int height;
    private int weight;
    private String nationality;

    public String getCnName() {
        return cnName;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getNationality() {
        return nationality;
    }
}
