package com.fennovik.android1.match.model.dota;

public class DotaTeamBattle {

    private String ban;
    private String itemColorIndex;
    private String kda;
    private String logo;
    private String name;
    private String pick;
    private String title;
    private String wRate;

    public String getBan() {
        return ban;
    }

    public String getItemColorIndex() {
        return itemColorIndex;
    }

    public String getKda() {
        return kda;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPick() {
        return pick;
    }

    public String getTitle() {
        return title;
    }

    public String getWRate() {
        return wRate;
    }
}
