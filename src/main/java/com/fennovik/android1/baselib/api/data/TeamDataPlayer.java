/*
 * Holds one row of a basketball player stats list as a bean that the list adapter reads through
 * MultiItemEntity. Its item type tells the adapter which row layout to use, and the same class
 * serves both header and player rows. Stats are kept as received text, except the int id, the
 * Integer age and the double double-doubles count.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A basketball team's player season stats: item type 1 is the sortable header row, 2 (the default) a player row. */
public class TeamDataPlayer implements MultiItemEntity {
    /**
     * Starts at 2, so any record that never gets setItemType is drawn as a player row; a header
     * row needs setItemType(1) before the adapter sees it.
     */
    private int itemType = 2;
    private int playerId;
    private String shirtNumber;
    private String playerAvatar;
    private String playerName;
    /**
     * An Integer rather than an int, so a missing age stays null, and unboxing it into an int then
     * throws a NullPointerException.
     */
    private Integer playerAge;
    private String position;
    /**
     * The stats from here on are texts, so any numeric sort or sum must parse them first and
     * handle an empty or non-numeric value at that point.
     */
    private String matches;
    private String minutesPlayed;
    private String points;
    private String rebounds;
    private String assists;
    private String blocks;
    private String steals;
    private String turnovers;
    private String personalFouls;
    private String fieldGoalsMade;
    private String threePointersMade;
    private String freeThrowsMade;
    /**
     * The only stat stored as a double, so it defaults to 0.0, and String.valueOf turns 3 into
     * "3.0" rather than "3".
     */
    private double doubleDoubles;
    private String tripleDoubles;
    /**
     * orderIndex and orderStatue are plain ints defaulting to 0, and nothing in this class reads
     * or changes them apart from their accessors.
     */
    private int orderIndex;
    private int orderStatue;

    /**
     * The BaseRecyclerViewAdapterHelper adapter calls this to choose a layout for each row, so the
     * value must match an item type registered with that adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the type of an item already in the adapter's list shows only after the adapter
     * rebinds that row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getPlayerAvatar() {
        return playerAvatar;
    }

    public void setPlayerAvatar(String playerAvatar) {
        this.playerAvatar = playerAvatar;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * May return null, since the field is a boxed Integer.
     */
    public Integer getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(Integer playerAge) {
        this.playerAge = playerAge;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRebounds() {
        return rebounds;
    }

    public void setRebounds(String rebounds) {
        this.rebounds = rebounds;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getSteals() {
        return steals;
    }

    public void setSteals(String steals) {
        this.steals = steals;
    }

    public String getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(String turnovers) {
        this.turnovers = turnovers;
    }

    public String getPersonalFouls() {
        return personalFouls;
    }

    public void setPersonalFouls(String personalFouls) {
        this.personalFouls = personalFouls;
    }

    public String getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    public void setFieldGoalsMade(String fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
    }

    public String getThreePointersMade() {
        return threePointersMade;
    }

    public void setThreePointersMade(String threePointersMade) {
        this.threePointersMade = threePointersMade;
    }

    public String getFreeThrowsMade() {
        return freeThrowsMade;
    }

    public void setFreeThrowsMade(String freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
    }

    public double getDoubleDoubles() {
        return doubleDoubles;
    }

    public void setDoubleDoubles(double doubleDoubles) {
        this.doubleDoubles = doubleDoubles;
    }

    public String getTripleDoubles() {
        return tripleDoubles;
    }

    public void setTripleDoubles(String tripleDoubles) {
        this.tripleDoubles = tripleDoubles;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }
}
