/*
 * Holds a league's alias as text. With a getter only, it stays null unless filled by reflection.
 */
package com.fennovik.android1.baselib.api.data;

public class LeagueInfo {
    private String cnAlias;

    public String getCnAlias() {
        return cnAlias;
    }

}
