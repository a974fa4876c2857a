/*
 * Holds a player's profile: logos, birthdate and draft pick as public fields, salary and size
 * behind getters.
 */
package com.fennovik.android1.baselib.api.data;

public class BasketBallPlayerInfo {
    public String teamLogo;
    public String countryLogo;
    public String birthdate;
    public int draftPick;
    private String salary;
    private String bodyHeightOrBodyWeight;

    public String getBodyHeightOrBodyWeight() {
        return bodyHeightOrBodyWeight;
    }

    public String getSalary() {
        return salary;
    }
}
