/*
 * Row model for a tournament's match list. As a MultiItemEntity it reports itemType, so the
 * adapter can tell plain match rows (ITEM_DEFAULT) from title rows (ITEM_TITLE). Most fields are
 * strings; hasLive, sportId, status, hasFollow and lmtMode are ints.
 */
package com.fennovik.android1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

public class TournamentMatchListBean implements MultiItemEntity {
    public String id;
public String  stageName;
public String statusCode;
public String  winner;
public String homeTeamId;
public String  awayTeamId;
public String tournamentId;
public  int  hasLive;
public String  bo;
public String  stageId;
public  int sportId;
public String homeTeamLogo;
public String homeTeamName;
public String homeTeamScore;
public String awayTeamLogo;
public String awayTeamName;
public String awayTeamScore;
public String  matchTime;

    public static final int ITEM_DEFAULT = 0;//默认
    public static final int ITEM_TITLE = 1;//标题

    public int status;
    public int hasFollow;
    public String isVisible;
    public String tournamentName;
    public String tournamentLogo;
    public int lmtMode;
    public int itemType = ITEM_DEFAULT;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Sets only the time, the stage name and itemType, and leaves the match fields null. This
     * suits rows that show a heading instead of a match.
     */
    public TournamentMatchListBean(String matchTime, String stageName, int itemType) {
        this.matchTime = matchTime;
        this.stageName = stageName;
        this.itemType = itemType;
    }

    public TournamentMatchListBean() {
    }
}
