/*
 * Holds the match home screen's shared state in a lazily created singleton: the current match
 * selection (state, period and date), a current and a pending filter each stored with a time, the
 * tab index and a refresh flag. The constructor fills the selection with defaults, so
 * getCurrMatchState works before any setter runs. Separately, the chosen sport tab is saved
 * through SpUtil as an index and later mapped back to a sport id by getSavedSportId.
 */
package com.fennovik.android1.score.ui.match.manager;

import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.utils.SpUtil;

public class MatchHomeDataManager {

    private static volatile MatchHomeDataManager instance;
    private boolean needsRefresh = false;
    private CurrMatchBean currMatch;
    /**
     * Both filters stay null until their setter is first called.
     */
    private MatchFilterConfig currentFilter, pendingFilter;
    private long pendingFilterTime, currentFilterTime;

    private int tabIndex;
    public static MatchHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchHomeDataManager.class) {
                if (instance == null) {
                    instance = new MatchHomeDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存选择的体育标识，方便下次进入默认显示
     */
    public static void saveSelectedSport(String buttonText) {
        // The football, esports and basketball labels are stored as indexes 0, 1 and 2; any other
        // label stores -1.
        if ("足球".equals(buttonText)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        } else if ("电竞".equals(buttonText)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        } else if ("篮球".equals(buttonText)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 2);
        } else {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", -1);
        }
    }

    public MatchFilterConfig getPendingFilter() {
        return pendingFilter;
    }

    public long getPendingFilterTime() {
        return pendingFilterTime;
    }

    public CurrMatchBean getCurrMatch() {
        return currMatch;
    }

    public MatchFilterConfig getCurrentFilter() {
        return currentFilter;
    }

    public long getCurrentFilterTime() {
        return currentFilterTime;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * @return 判断是那个sport 返回SportId
     */
    public int getSavedSportId() {
        int sportId;
        // The saved index is turned into a sport id: 0, also the default when nothing was saved,
        // becomes 1; 1 becomes -2; 2 stays 2. Any other value falls through unchanged, e.g. a
        // saved -1 is returned as -1.
        switch (sportId = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0)) {
            case 0:
                sportId = 1;
                break;
            case 1:
                sportId = -2;
                break;
            case 2:
                sportId = 2;
                break;
        }
        return sportId;
    }

    public int getCurrMatchState() {
        // currMatch is created in the constructor and never reassigned, so this does not hit a
        // null reference.
        return currMatch.state;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    private MatchHomeDataManager() {

        // Defaults to state 1 and period 0 on today's date, as given by TimeUtils.getCurrentDate.
        currMatch = new CurrMatchBean();
        currMatch.state = 1;
        currMatch.period = 0;
        currMatch.time = TimeUtils.getCurrentDate();

        tabIndex = 0;
    }

    /**
     * The filter and its time are always written together, so the pair stays consistent as long as
     * only this setter is used.
     */
    public void setPendingFilter(MatchFilterConfig pendingFilter, long time) {
        this.pendingFilter = pendingFilter;
        this.pendingFilterTime = time;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void setCurrentFilter(MatchFilterConfig currentFilter, long time) {
        this.currentFilter = currentFilter;
        this.currentFilterTime = time;
    }

    public void setCurrMatchTime(String currMatchTime) {
        this.currMatch.time = currMatchTime;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setCurrMatchPeriod(int currMatchPeriod) {
        this.currMatch.period = currMatchPeriod;
    }
    public void setCurrMatchState(int state) {
        this.currMatch.state = state;
    }
}
