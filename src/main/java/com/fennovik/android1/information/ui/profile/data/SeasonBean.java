/*
 * Pairs a season id with its display name, both kept as strings.
 */
package com.fennovik.android1.information.ui.profile.data;

/**
 * seasonId	"225890"
 * seasonName	"2021-2022"
 */
public class SeasonBean {
    public String seasonId;
    public String seasonName;
}
