/*
 * Leaf node for one battle under a player's match record in a node-tree adapter. getChildNode
 * returns null, so this node never has children to expand.
 */
package com.fennovik.android1.match.model;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//选手详情中带状态的比赛记录子节点
public class PlayerDetailMatchBattleInfo extends BaseNode {

    public boolean win;
    public List<String> equipmentImgList;
    public String battleId;
    public String matchId;
    public int matchType;

    public String heroImg;
    public String heroName;
    public String heroId;

    public String summonerSpellsOne;
    public String summonerSpellsOneImg;
    public String summonerSpellsTwo;
    public String summonerSpellsTwoImg;
    public String statLevel;

    public String statKill;
    /**
     * Gson maps the JSON keys kill and death onto kpr and dpr. statKill and statDeath keep their
     * own names.
     */
    @SerializedName("kill")
    public String kpr;//击杀率
    public String statDeath;
    @SerializedName("death")
    public String dpr;//死亡率
    public String statAssists;
    public String kda;
    public String kd;
    public String rating;
    public String adr;
    public String avg;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
