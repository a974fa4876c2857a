/*
 * Holds one row of a game's player table for a multi-type list: getItemType picks the layout, and
 * camp, win and hostFlag tie the row to a team. Stats are strings as received. The item and rune
 * lists are returned as the stored references, so a change made through a getter changes this row.
 * expandSub, camp, win and item type have setters, so they can be changed per row after loading.
 */
package com.fennovik.android1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of a game's player table (MOBA games): a hero player's stats, items and runes, or a team total row (item type TITLE).
 */
public class DotaOutsPlayer implements MultiItemEntity {

    private String bear;
    /**
     * Same kind of int as the camp fields of DotaOutsRes and DotaOutsStatistic, so a player row
     * can be compared with its team's entry without parsing.
     */
    private int camp;
    /**
     * Null when unset, and returned without a copy, so callers check for null before iterating and
     * must not change it unless they mean to change this row.
     */
    private List<String> equipmentImgList;
    private boolean expandSub;
    private String heroImg;
    private boolean hostFlag;
    private String kda;
    private String participationRate;
    private String playerCnName;
    private String playerEnName;
    /**
     * Same rule as the item list: it may be null and is shared, not copied, by its getter.
     */
    private List<PlayerRune> playerRuneList;
    private String statAssists;
    private String statDeath;
    private String statGold;
    private String statGoldPerMin;
    private String statHeroDamage;
    private String statKill;
    private String statKillSelfSoldier;
    private String statKillSoldier;
    private String statLevel;
    private String statXpPerMin;
    private String summonerSpellsOneImg;
    private String summonerSpellsTwoImg;
    private boolean win;

    public String getBear() {
        return bear;
    }

    public int getCamp() {
        return camp;
    }

    public List<String> getEquipmentImgList() {
        return equipmentImgList;
    }

    public boolean isExpandSub() {
        return expandSub;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public String getKda() {
        return kda;
    }

    public String getParticipationRate() {
        return participationRate;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public List<PlayerRune> getPlayerRuneList() {
        return playerRuneList;
    }

    public String getStatAssists() {
        return statAssists;
    }

    /**
     * Kill, death, assist and gold have setters, unlike the other stats, so these four can be
     * overwritten after the row is built.
     */
    public void setStatAssists(String statAssists) {
        this.statAssists = statAssists;
    }

    public String getStatDeath() {
        return statDeath;
    }

    public void setStatDeath(String statDeath) {
        this.statDeath = statDeath;
    }

    public String getStatGold() {
        return statGold;
    }

    public void setStatGold(String statGold) {
        this.statGold = statGold;
    }

    public String getStatGoldPerMin() {
        return statGoldPerMin;
    }

    public String getStatHeroDamage() {
        return statHeroDamage;
    }

    public String getStatKill() {
        return statKill;
    }

    public void setStatKill(String statKill) {
        this.statKill = statKill;
    }

    public String getStatKillSelfSoldier() {
        return statKillSelfSoldier;
    }

    public String getStatKillSoldier() {
        return statKillSoldier;
    }

    public String getStatLevel() {
        return statLevel;
    }

    public String getStatXpPerMin() {
        return statXpPerMin;
    }

    public String getSummonerSpellsOneImg() {
        return summonerSpellsOneImg;
    }

    public String getSummonerSpellsTwoImg() {
        return summonerSpellsTwoImg;
    }

    public boolean isWin() {
        return win;
    }

    /**
     * Defaults to 0 until setItemType runs; a team total row needs its own value for the adapter
     * to give it the title layout.
     */
    private int itemType;

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setExpandSub(boolean expandSub) {
        this.expandSub = expandSub;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
