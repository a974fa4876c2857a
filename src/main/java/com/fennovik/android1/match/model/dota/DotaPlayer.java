/*
 * Holds one player's detailed stats for a Dota position, the kind of entry DotaPlayerRes lists.
 * Every value except side is a string kept as received, so any number shown or compared must be
 * parsed first and may be null or empty. The class has only getters over private fields, so other
 * classes can read an instance but cannot change it.
 */
package com.fennovik.android1.match.model.dota;

public class DotaPlayer {

    /**
     * Stats stay as text, so "12" and "12.0" are different strings, and text sorting puts "10"
     * before "9". Parse before comparing or sorting.
     */
    private String activeNum;
    private String aliveScore;
    private String battleDamage;
    private String clearEyes;
    private String damageScore;
    private String dpr;
    private String goldDamageRate;
    private String goldPer;
    private String gpm;
    private String growthScore;
    private String jungleNum;
    private String kda;
    private String kpr;
    private String playerName;
    /**
     * A link string that may be null or empty, so any image loading from it has to cope with both.
     */
    private String playerPicUrl;
    private String prop;
    private String pushOnsScore;
    private String selfSoldier;
    /**
     * The only non-string field, so it can be compared or switched on directly without parsing.
     */
    private int side;
    private String soldier;
    private String soldierGoldPer;
    private String teamBearDamageRate;
    private String warRate;
    private String warScore;
    private String xpm;

    public String getActiveNum() {
        return activeNum;
    }

    public String getAliveScore() {
        return aliveScore;
    }

    public String getBattleDamage() {
        return battleDamage;
    }

    public String getClearEyes() {
        return clearEyes;
    }

    public String getDamageScore() {
        return damageScore;
    }

    public String getDpr() {
        return dpr;
    }

    public String getGoldDamageRate() {
        return goldDamageRate;
    }

    public String getGoldPer() {
        return goldPer;
    }

    public String getGpm() {
        return gpm;
    }

    public String getGrowthScore() {
        return growthScore;
    }

    public String getJungleNum() {
        return jungleNum;
    }

    public String getKda() {
        return kda;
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

    public String getProp() {
        return prop;
    }

    public String getPushOnsScore() {
        return pushOnsScore;
    }

    public String getSelfSoldier() {
        return selfSoldier;
    }

    public int getSide() {
        return side;
    }

    public String getSoldier() {
        return soldier;
    }

    public String getSoldierGoldPer() {
        return soldierGoldPer;
    }

    public String getTeamBearDamageRate() {
        return teamBearDamageRate;
    }

    public String getWarRate() {
        return warRate;
    }

    public String getWarScore() {
        return warScore;
    }

    public String getXpm() {
        return xpm;
    }
}
