/*
 * Row model for a lineup list that mixes header and data rows. The item type is set once in the
 * constructor and has no setter. It is one of the constants below, which come in header/data pairs
 * for MAIN, BACKUP, STOP and EVENT, plus a title row and a coach row. A row can carry a single
 * lineup item, a single event item, or String-keyed maps of both; every payload field starts null
 * and is filled through its setter. isHurt and isMain default to false.
 */
package com.fennovik.android1.baselib.api.data;

import android.util.ArrayMap;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballSubstituteLineup2 implements MultiItemEntity {
    /**
     * These values serve as adapter view types, so each must stay distinct. HEADER_TITLE is -1,
     * outside the 0 to 8 range used by the rest.
     */
    public static final int HEADER_TITLE    = -1;//种类标题

    //出场和替补各有三种，分别是非红牌数据与红牌数据与标题
    public static final int HEADER_MAIN     = 0; // 主力默认
    public static final int HEADER_MAIN_DATA= 1; // 主力默认
    public static final int HEADER_BACKUP   = 2; // 替补默认(非红牌)
    public static final int HEADER_BACKUP_DATA   = 3; // 替补默认(非红牌)
    public static final int HEADER_STOP     = 4; // 替补被停赛
    public static final int HEADER_STOP_DATA     = 5; // 替补被停赛
    public static final int HEADER_EVENT     = 6; // 替补受伤 or 离队
    public static final int HEADER_EVENT_DATA     = 7; // 替补受伤 or 离队
    public static final int HEADER_COACH   = 8; // 教练信息

    private int itemType;

    //是否被停赛 交给外界去做判断
    private boolean isHurt = false;

    //是否为主列表
    private boolean isMain = false;

    public MatchLineupItemBean getDataItem() {
        return dataItem;
    }

    public void setDataItem(MatchLineupItemBean dataItem) {
        this.dataItem = dataItem;
    }

    //往dataItem赋值即可
    private MatchLineupItemBean dataItem;

    //受伤、犯规数据
    private MatchLineupEventItem matchLineupEventItem;

    public void setMatchLineupEventItem(MatchLineupEventItem matchLineupEventItem) {
        this.matchLineupEventItem = matchLineupEventItem;
    }

    @Override
    public String toString() {
        return "FootballSubstituteLineup2{" +
                "itemType=" + itemType +
                ", isHurt=" + isHurt +
                ", isMain=" + isMain +
                ", dataItem=" + dataItem +
                ", matchLineupEventItem=" + matchLineupEventItem +
                '}';
    }

    public FootballSubstituteLineup2(int itemType) {
        this.itemType = itemType;
    }

    public boolean getIsHurt() {
        return isHurt;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setIsHurt(boolean isHurt) {
        this.isHurt = isHurt;
    }

    //受伤暂停 和 犯规
    public MatchLineupEventItem getMatchLineupEventItem() {
        return matchLineupEventItem;
    }
    /**
     * Both maps are kept by reference: the setters store the caller's ArrayMap instance and the
     * getters return that same instance without copying.
     */
    private ArrayMap<String, MatchLineupItemBean> hostGuestDataItemMap;
    private ArrayMap<String, MatchLineupEventItem > hostGuestEventItemMap;

    public ArrayMap<String, MatchLineupItemBean> getHostGuestDataItemMap() {
        return hostGuestDataItemMap;
    }

    public void setHostGuestDataItemMap(ArrayMap<String, MatchLineupItemBean> hostGuestDataItemMap) {
        this.hostGuestDataItemMap = hostGuestDataItemMap;
    }

    public ArrayMap<String, MatchLineupEventItem> getHostGuestEventItemMap() {
        return hostGuestEventItemMap;
    }

    public void setHostGuestEventItemMap(ArrayMap<String, MatchLineupEventItem> hostGuestEventItemMap) {
        this.hostGuestEventItemMap = hostGuestEventItemMap;
    }
}
