/*
 * Holds a player's age, weight, height and picture URL as public strings.
 */
package com.fennovik.android1.common.data.bean;

public class BasketballPlayerInfoDetail {
    public String age;
    public String weight;
    public String height;
    public String urlPic;
}
