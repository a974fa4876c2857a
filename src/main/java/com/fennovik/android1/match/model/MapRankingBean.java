/*
 * One map's ranking row: name, logo, game count and two win-rate texts.
 */
package com.fennovik.android1.match.model;

public class MapRankingBean {

    public String adWRCt;
    public String adWRT;
    public String mapLogoUrl;
    public String mapName;
    public String matchCount;
}
