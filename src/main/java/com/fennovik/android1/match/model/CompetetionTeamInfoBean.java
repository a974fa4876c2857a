package com.fennovik.android1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of a team's 资料 list: an info row (titleType 0: icon, label, value), the honours
 * header (1), an honour (2: ranking, tournament, time), the transfers header (3, transfer 0 in /
 * 1 out) or a transfer (4: player, position, teams, dates).
 */
public class CompetetionTeamInfoBean implements MultiItemEntity, Serializable {
    public int titleType;
    public int leftDrawable;
    public String leftText;
    public String middleText;
    public String rightText;
    public String ranking;
    public String honorTime;
    public String playerLogo;
    public String postion;
    public String fromTeamName;
    public String toTeamName;
    public String joinTime;
    public String leaveTime;
    public int transfer;

    @Override
    public int getItemType() {
        return titleType;
    }
}
