package com.fennovik.android1.match.model.cs;

/**
 * A CS player of the match with his averages (rating, KPR, DPR, KAST, impact, ADR); select marks
 * the one picked for the comparison.
 */
public class CsPlayer {

    private String adr;
    private String dpr;
    private String impact;
    private String kast;
    private String kpr;
    private String playerName;
    private String playerPicUrl;
    private String rating;
    private boolean select;

    public String getAdr() {
        return adr;
    }

    public String getDpr() {
        return dpr;
    }

    public String getImpact() {
        return impact;
    }

    public String getKast() {
        return kast;
    }

    public String getKpr() {
        return kpr;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getRating() {
        return rating;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
