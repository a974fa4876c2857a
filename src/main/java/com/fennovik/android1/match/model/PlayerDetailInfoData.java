package com.fennovik.android1.match.model;

import java.util.List;

/**
 * 主数据
 */
public class PlayerDetailInfoData {
    /**
     * Every statistic is kept as a String, exactly as received, so convert before doing arithmetic
     * and expect null when a field is absent.
     */
    public String games; //总场数
    public String win; //胜利场数
    public String lose;//失败场数
    public String kda;//平均kda
    public String rating;//胜率排名
    public String kpr;//平均击杀
    public String dpr;//平均死亡
    public String apr;//平均助攻
    /**
     * Being a primitive, a missing value reads as 0, which means not followed rather than unknown
     * or not logged in.
     */
    public int isFollow;//是否关注此选手 -1为未登录 0 未关注 1 以关注

    public String damageAvg; //场均每分钟平均总伤害
    public String damageMin; //最低每分钟平均总伤害
    public String damageRate; //伤害占比

    public String soldierAvg; //场均每分钟平均士兵
    public String soldierSelfAvg; //场均每分钟平均自己打小兵
    public String soldierMin; //最低每分钟平均士兵
    public String soldierSelfMin; //最低每分钟平均自己打小兵

    public String impact; //平均impact
    public String bearDamage; //最高承受伤害
    public String bearDamageAvg; //场均每分钟承受伤害
    public String bearDamageMin; //最低每分钟承受伤害
    public String goldPer; //最高每分钟平均经济
    public String goldPerAvg; //场均每分钟平均经济
    public String goldPerMin; //最低每分钟平均经济

    public String adr;//选手场均对英雄伤害
    public String adWR;//平均胜率
    public String kills;//占队杀%
    public String death;//占队死%
    public String assists;//占队助攻%
    public String mapRate;// 1	number	偷家率
    public String headShotRate;// 1	number	爆头率
    public String kast;//平均kast

    public String killRound;// 1	string	最多连杀局数
    public String killCount;// 1	number	连杀记录
    public String deathRound;// 1	string	最多连死局数
    public String deathCount;// 1	number	连死记录
    public String assistsRound;
    public String assistsCount;
    public String warRate;// 1	number	参团率
    public String pround;// 1	string	参与了某地图回合数的一半以上
    public String mapCount;// 1	string	比赛的地图数
    public String roundCount;// 1	string	最多参与的地图数
    public String damage;// 1	number	最高每分钟平均总伤害

    public String playerId; //选手id
    public String playerName;//选手昵称
    public String playerPicUrl;//选手个人图像

    public String position;//选手位置英文
    public String division;//排位
    public String fullNameTeam;//选手队伍全称
    public String aliasTeam;//选手队伍简称
    public String teamLogo;//选手队伍logo
    public String country;//国家名
    public String countryLogo;//国家logo

    /**
     * These lists stay null when the payload omits them, so check before iterating or adding to
     * them.
     */
    public List<PlayerDetailMatchRecord> matchRecord;//选手带状态的比赛记录
    public List<PlayerDetailHeroData> heroList;//选手英雄数据
    public List<PlayerDetailWeaponData> weaponList;//选手武器数据
}
