/*
 * Row model for a player's hero list. It implements MultiItemEntity, so a multi-type adapter picks
 * each row's layout from itemType. Win/loss rows use the first block of fields, and win-rate rows
 * use the second, as the comments in the class mark.
 */
package com.fennovik.android1.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayerDetailHeroData implements MultiItemEntity {

    public String heroLogo;
    public String heroName;
    public String heroId;
    public String playCount;

    /**
     * 胜负场信息专属
     */

    public String winNum;
    public String loseNum;

    public String kda;
    public String kpr;
    public String dpr;
    public String apr;
    public String ptime;

    /**
     * 胜率信息专属
     */

    public String adWR;//总胜率
    public String timeCount;//总场数

    public String kprCount;//击杀率
    public String dprCount;//死亡率
    public String aprCount;//助攻率

    public String firstBloodsCount;//一血次数
    public String firstBloodsRate;//一血率

    public String teamFirstTowerCount;//团队首塔次数
    public String teamFirstTowerRate;//团队首塔率

    public String teamTenKillCount;//团队10杀次数
    public String teamTenKillRate;//团队10杀率

    public String teamFiveKillCount;//团队5杀次数
    public String teamFiveKillRate;//团队5杀率

    /**
     * Stays 1 for rows built with the no-argument constructor. The int constructor sets another
     * value for the header or other layouts.
     */
    public int itemType = 1;//头布局等其他布局

    @Override
    public int getItemType() {
        return itemType;
    }

    public PlayerDetailHeroData(int itemType) {
        this.itemType = itemType;
    }

    public PlayerDetailHeroData() {
    }
}
