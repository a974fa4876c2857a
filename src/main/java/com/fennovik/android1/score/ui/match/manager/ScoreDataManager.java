package com.fennovik.android1.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.data.response.MathScheduleTodayResponseItem;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * One sport's schedule as the score lists last received it: the going, upcoming, finished and
 * unknown matches, the rows each list page shows, and a match-id index that the score pushes use
 * to change a row in place. Rows: view type 1 started, 2 not started; data type 2 going, 1
 * upcoming, 3 finished, 4 unknown; headers (MatchScoreRootBean) type 1 upcoming, 3 finished, 4
 * unknown.
 */
public abstract class ScoreDataManager {
    /** The match whose detail page is open (pushes for it show no pop-up). */
    public int matchId;
    protected List<MatchScheduleListItemBean> homeList;
    protected List<MatchScheduleListItemBean> awayList;
    protected List<MatchScheduleListItemBean> liveList;
    protected List<MatchScheduleListItemBean> pendingList;
    private final HashMap<Integer, SoftReference<MatchScheduleListItemBean>> matchMap = new HashMap<>();
    private final HashMap<Integer, SoftReference<MatchScheduleListItemBean>> otherMap = new HashMap<>();
    private final HashMap<String, Object> scoreCache = new HashMap<>();
    private long updateTime;
    private boolean dataChanged;

    public static ScoreDataManager getInstance(int sportType) {
        switch (sportType) {
            case Constants.SportType.BASKETBALL:
                return BasketballDataManager.getInstance();
            case Constants.SportType.BASEBALL:
                return BaseballDataManager.getInstance();
            case Constants.SportType.TENNIS:
                return TennisDataManager.getInstance();
            default:
                return FootballDataManager.getInstance();
        }
    }

    public static HashMap<Integer, SoftReference<MatchScheduleListItemBean>> getMatchReferences(int sportType) {
        return getInstance(sportType).getMatchMap();
    }

    public static MatchScheduleScoreBean toScoreBean(MatchScheduleListItemBean bean) {
        int dataType = bean.getStatus() == 2 ? 2 : bean.getStatus() == 1 ? 1 : bean.getStatus() == 3 ? 3 : 4;
        return new MatchScheduleScoreBean(bean, bean.getStatus() == 1 ? 2 : 1, dataType);
    }

    private static List<MultiItemEntity> toRows(List<MatchScheduleListItemBean> matches) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (matches != null) {
            for (MatchScheduleListItemBean bean : matches) {
                rows.add(toScoreBean(bean));
            }
        }
        return rows;
    }

    private static List<MatchScheduleListItemBean> matchesOf(MathScheduleTodayResponseItem item) {
        List<MatchScheduleListItemBean> list = new ArrayList<>();
        if (item != null && item.matches != null) {
            list.addAll(item.matches);
        }
        Collections.sort(list, (a, b) -> Long.compare(a.matchTime, b.matchTime));
        return list;
    }

    public static List<MultiItemEntity> convertUpcoming(MathScheduleTodayResponseItem item) {
        return toRows(matchesOf(item));
    }

    public static List<MultiItemEntity> convertUnknown(MathScheduleTodayResponseItem item) {
        return toRows(matchesOf(item));
    }

    /** The finished rows, latest first. */
    public static void loadFinished(MathScheduleTodayResponseItem item, DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        List<MatchScheduleListItemBean> list = matchesOf(item);
        Collections.reverse(list);
        callback.onSuccess(toRows(list));
    }

    public abstract int getSportId();

    /** Takes a schedule the list loaded: the groups and the id index are replaced. */
    public synchronized void parseResponse(MatchScheduleTodayResponse response, RefreshType refreshType) {
        if (response == null || response.isEmpty()) {
            return;
        }
        liveList = matchesOf(response.going);
        pendingList = matchesOf(response.uncoming);
        awayList = matchesOf(response.finished);
        homeList = matchesOf(response.unknown);
        matchMap.clear();
        for (List<MatchScheduleListItemBean> list : new List[]{liveList, pendingList, awayList, homeList}) {
            for (MatchScheduleListItemBean bean : list) {
                matchMap.put(bean.matchId, new SoftReference<>(bean));
            }
        }
        updateTime = System.currentTimeMillis();
        dataChanged = false;
    }

    /**
     * The rows of the whole-day page: going, then the upcoming under their header. Without headers
     * (sorted by league) only the rows; page type 5 (hot) marks them hot.
     */
    public synchronized List<MultiItemEntity> getMatchList(int pageType, boolean withoutHeaders) {
        List<MultiItemEntity> rows = toRows(liveList);
        List<MultiItemEntity> upcoming = toRows(pendingList);
        if (!withoutHeaders && !upcoming.isEmpty()) {
            MatchScoreRootBean header = new MatchScoreRootBean(String.format(AppUtils.getString(R.string.c_4), upcoming.size()));
            header.type = 1;
            rows.add(header);
        }
        rows.addAll(upcoming);
        if (pageType == 5) {
            for (MultiItemEntity row : rows) {
                if (row instanceof MatchScheduleScoreBean) {
                    ((MatchScheduleScoreBean) row).isHotItem = true;
                }
            }
        }
        return rows;
    }

    /** The going rows. */
    public synchronized List<MultiItemEntity> getGoingMatchList() {
        return toRows(liveList);
    }

    /** The upcoming rows. */
    public synchronized List<MultiItemEntity> getSecondaryItems() {
        return toRows(pendingList);
    }

    /** The finished rows. */
    public void loadDatabaseItems(DatabaseManager.DatabaseCallback<List<MultiItemEntity>> callback) {
        List<MatchScheduleListItemBean> list = awayList == null ? new ArrayList<>() : new ArrayList<>(awayList);
        Collections.reverse(list);
        callback.onSuccess(toRows(list));
    }

    public void updateFocus(int matchId, int focus) {
        SoftReference<MatchScheduleListItemBean> reference = matchMap.get(matchId);
        MatchScheduleListItemBean bean = reference == null ? null : reference.get();
        if (bean != null) {
            bean.setFocus(focus);
        }
    }

    /** A row changed by a push: the list of this sport redraws it. */
    protected void refreshMatch(MatchScheduleListItemBean item, boolean statusChanged) {
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .post(new NotifyItemChangedEvent(item.matchId, statusChanged, getSportId(), item));
    }

    public HashMap<Integer, SoftReference<MatchScheduleListItemBean>> getMatchMap() {
        return matchMap;
    }

    public HashMap<Integer, SoftReference<MatchScheduleListItemBean>> getOtherMap() {
        return otherMap;
    }

    public HashMap<String, Object> getScoreCache() {
        return scoreCache;
    }

    /** When the schedule was last taken (0 asks the lists to load it again). */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }
}
