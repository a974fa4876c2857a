/*
 * Expandable parent node for one match in a player's record list. Its children come from
 * expandNode, not from matchBattleInfo. Callers therefore have to fill expandNode before the
 * battles can show when the node expands.
 */
package com.fennovik.android1.match.model;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;

import java.util.List;

//带状态的比赛记录
public class PlayerDetailMatchRecord extends BaseExpandNode {

    public String tournamentId;
   
    public String tournamentName;
   
    public String hostLogo;

    public String homeTeamId;
    public String homeTeamName;

    public String awayLogo;
    public String awayTeamId;
    public String awayTeamName;

    public String hostScore;
    public String awayScore;

    public String  matchTime;

    public String matchId;
    public String sportId;
    public List<PlayerDetailMatchBattleInfo>matchBattleInfo;
    public List<BaseNode> expandNode;

    public int itemType = 1;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return expandNode;
    }

    public PlayerDetailMatchRecord() {
    }

    /**
     * Sets only itemType, the time and the tournament name. Every other field is left null.
     */
    public PlayerDetailMatchRecord(String matchTime, String tournamentName, int itemType) {
        this.itemType = itemType;
        this.matchTime = matchTime;
        this.tournamentName = tournamentName;
    }
}
