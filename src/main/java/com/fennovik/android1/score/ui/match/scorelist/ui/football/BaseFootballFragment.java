/*
 * Base for the football score list tabs: it builds the football adapter and filter header, turns
 * the active filter into request parameters, and keeps the visible list in step with bus events.
 * initView loads filterConfig from MatchFilterConstants. The home data manager's current filter
 * replaces it when a request is built, and it is saved back whenever a filter event or filter tab
 * changes it. observeEvent registers lifecycle-bound observers for filter and setting events and
 * forever observers for attention, item-change and refresh events. onDestroyView removes the
 * forever observers. Subclasses supply page type, loading and visibility.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.AttentionMatchsEvent;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.score.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFootballFragment extends BaseScoreListFragment {

    /**
     * Subclasses set this in onResume and onPause; the KEY_DataRefresh observer acts only while it
     * is true.
     */
    protected boolean isVisibleToUser = false;

    /**
     * createHeaderView creates this once and returns the same hidden header on every later call.
     */
    private FilterHeaderView filterHeaderView3;


    /**
     * Sets the focus flag of every MatchScheduleScoreBean in the adapter and then redraws the
     * whole list. Events for another sport are ignored, as are events arriving while
     * canRefreshOnEvent returns true.
     */
    Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event == null) return;

            if (event.type != getSportType() || canRefreshOnEvent()) {
                return;
            }
            BaseQuickAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            List<MultiItemEntity> list = adapter.getData();
            for (MultiItemEntity entity : list) {
                if (!(entity instanceof MatchScheduleScoreBean)) {
                    continue;
                }
                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) entity;

                // For example, matchIds [10, 12] sets focus 1 on match 12 and 0 on match 11, so
                // unfollowed rows are cleared as well as followed rows set.
                scoreBean.getMatch().focus = event.matchIds.contains(scoreBean.getMatch().matchId) ? 1 : 0;
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Copies live score fields into matching rows. It acts only when the event's sport equals both
     * this fragment's sport and the home manager's current match state.
     */
    Observer<NotifyItemChangedEvent> notifyItemObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(final NotifyItemChangedEvent event) {
            if (event == null) {
                return;
            }
            if (event.getSportType() != getSportType()) {
                return;
            }

            if (getSportType() != (MatchHomeDataManager.getInstance().getCurrMatchState())) {
                return;
            }


            /**
             * 使用eventBus，更新相应的matchId所在item的数据
             */
            if (getDataList() == null) {
                return;
            }
            // updateItemsByMatch calls the lambda for the rows of the event's match. The lambda
            // overwrites the total and normal-time scores, both side statuses and the added injury
            // time. When the event carries no item bean, the row is left unchanged.
            updateItemsByMatch(getDataList(), event, (scoreBean, changedEvent, position) -> {

                MatchScheduleListItemBean itemBean = event.getMatchListItemBean();

                if (itemBean != null) {
                    MatchScheduleListItemBean item = scoreBean.match;

                    //比分
                    item.hostTeamScore = itemBean.hostTeamScore;
                    item.guestTeamScore = itemBean.guestTeamScore;

                    item.homeTeamNormalScore = itemBean.homeTeamNormalScore;
                    item.awayTeamNormalScore = itemBean.awayTeamNormalScore;

                    item.setAwayStatus(itemBean.getAwayStatus());
                    scoreBean.match.setHostStatus(itemBean.getHostStatus());
                    scoreBean.match.setTimeInjuryAdd(itemBean.getTimeInjuryAdd());
                }

            });
        }
    };


    /**
     * Observed in observeEvent with this fragment as the lifecycle owner, unlike the forever
     * observers.
     */
    private Observer<MatchSettingEvent> settingObserver = event -> onSettingChanged(event);

    /**
     * Kept in a field so observeEvent can remove an earlier registration before adding a new one,
     * and so onDestroyView can remove it. Without this, a second observeEvent call would leave two
     * forever observers.
     */
    private Observer<Boolean> refreshObserver;

    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();

    protected MatchFilterConfig filterConfig;

    /**
     * Display-only keys just redraw the adapter. f_matchSort always reloads without a loading
     * view, and f_odd_company_id reloads only on tabs 0 and 2. Any exception from a redraw is
     * printed and swallowed.
     */
    private void onSettingChanged(MatchSettingEvent event) {

        if (event == null || event.getSportType() != getSportType()) {
            return;
        }
        switch (event.getKey()) {

            case "f_index_type":
                // The index type only matters on tabs 0 and 2, so other tabs skip the redraw.
                if (getSelectedTab() == 0 || 2 == getSelectedTab()) {
                    try {
                        getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "f_language":
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "f_matchSort":
                refreshData(RefreshType.NO_LOADING);
                break;
            case "f_matchRedYellowShow":
                //显示红黄牌，刷新列表
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "f_odd_company_id":
                if (getSelectedTab() == 0 || 2 == getSelectedTab()) {
                    refreshData(RefreshType.NO_LOADING);
                }
                break;
            case "f_matchRankShow":
                //显示排名，刷新列表
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 通过筛选状态定义的模式，加载本地筛选状态
     *
     * @return
     */
    private MatchFilterConfig loadSavedFilterConfig() {
        // The saved filter is keyed by sport type and page type, so pages with different page
        // types keep separate filters.
        return MatchFilterConstants.getFilterConfig(getSportType(), getPageType());
    }

    /**
     * A filter event is applied only when its status matches this tab's status and
     * canRefreshOnEvent is false. Otherwise the method returns, after reloading first if this
     * tab's status is going.
     */
    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean isFootball) {
        super.onFilterConfigChanged(config, isFootball);
        if (getSportType() != config.getSportType()) {
            return;
        }
        String event = ScoreListUtil.getTabStatus(getSelectedTab());
        String status = ScoreListUtil.getFilterStatus(config.getMacthFilterConfig().getStatus());
        // For example, a going tab that gets an event with another status, while canRefreshOnEvent
        // is false, still reloads with FILTER_LOADING but keeps its old filterConfig.
        if (!event.equals(status) || canRefreshOnEvent()) {
            if ("going".equals(event)) {
                loadNetData(RefreshType.FILTER_LOADING);

            }
            return;
        }
        // Page types 0 and 2 also publish the filter to the home data manager with the current
        // time; every page type saves it locally before reloading.
        filterConfig = config.getMacthFilterConfig();
        if (getPageType() == 0 || 2 == getPageType()) {
           MatchHomeDataManager.getInstance().setCurrentFilter(filterConfig,System.currentTimeMillis());
        }
        MatchFilterConstants.saveConfig(getSportType(), getPageType(), filterConfig);
        loadNetData(RefreshType.FILTER_LOADING);

        // The header mode is chosen after the load starts: an all filter gives 1, id 6 gives 3, id
        // 9 gives 2, and any other id gives 1.
        if (filterConfig.isAll) {
            onFilterTypeChanged(1);
            return;
        }
        if (filterConfig.getId() == 6) {
            onFilterTypeChanged(3);
            return;
        }
        if (filterConfig.getId() == 9) {
            onFilterTypeChanged(2);
            return;
        }
        onFilterTypeChanged(1);

    }

    /**
     * The three filter tabs map to fixed ids 0, 9 and 6. A tabId matching none of them keeps the
     * old id and name, but the lists are still cleared, the config saved and the data reloaded.
     */
    @Override
    protected void onFilterTabSelected(int tabId) {
        if (filterConfig == null)
            return;

        //点击Tab时改变这三项的筛选类型，并保存本地
        if (tabId == MatchEnum.ALL_FOOTBALL.code) {
            filterConfig.isAll = true;
            filterConfig.id = 0;
            filterConfig.name = "足球-全部";
        } else if (tabId == MatchEnum.HOT_FOOTBALL.code) {
            filterConfig.isAll = false;
            filterConfig.id = 9;
            filterConfig.name = "足球-热门";
        } else if (tabId == MatchEnum.SEARCH.code) {
            filterConfig.isAll = false;
            filterConfig.id = 6;
            filterConfig.name = "足球-" + StringChartEncrypt.j_cai;
        }

        // Clearing these means the saved config carries no tab or league selection from before the
        // switch.
        filterConfig.tabIdList = null;
        filterConfig.leagueIdList = null;
        filterConfig.saveType = 1;

        //保存本地
        MatchHomeDataManager.getInstance().setCurrentFilter(filterConfig,System.currentTimeMillis());
        MatchFilterConstants.saveConfig(getSportType(), getPageType(), filterConfig);

        if (filterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (filterConfig.getId() == 6) {
                onFilterTypeChanged(3);
            } else {
                onFilterTypeChanged(2);
            }

        }

        //网络请求
        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);
        // The name is merged into the JSON map under KEY_SCORE_FILTER with key "1", so other keys
        // in the map survive; a null parse result starts a new map.
        Map filterMap = (Map) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
        filterMap.put(String.valueOf(1), this.filterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(filterMap));
    }


    @Override
    protected void initView() {
        super.initView();

        // A null saved config is treated like an all filter and gives header mode 1; ids 6 and 9
        // give 3 and 2, as in the event handlers.
        filterConfig = loadSavedFilterConfig();
        if (filterConfig == null || filterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (filterConfig.getId() == 6) {
                onFilterTypeChanged(3);
            } else if (filterConfig.getId() == 9) {
                onFilterTypeChanged(2);
            } else {
                onFilterTypeChanged(1);
            }

        }

    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // The adapter gets the fragment's tabIndex, leagueId and shared data list, so it renders
        // the list that the base class fills.
        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = new ScoreFootballAdapter(tabIndex, getDataList(), getContext(), leagueId);
        return adapter;
    }


    @Override
    protected void onFilterStateChanged(final int continueSeries) {
        // Only the value 4 turns on continueSeriesMode; the flag lives on the list manager's
        // shared instance, so it stays set beyond this fragment until changed.
        MatchListManager.getInstance().continueSeriesMode = continueSeries == 4;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        // The filter and setting observers end with the fragment lifecycle. The attention,
        // item-change and refresh observers are forever and are removed only in onDestroyView.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, filterConfigObserver);
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);

        //足球修改监听
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemObserver);
        // An earlier refresh observer is dropped first, so repeated calls keep only one
        // registered.
        if (refreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(refreshObserver);
        }
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(refreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Scrolls to the top only when the list can still scroll upward, then calls j() on
                // the refresh layout; exceptions are printed and ignored.
                if(isVisibleToUser && getRecyclerView() != null){
                    try {
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        getRefreshLayout().j();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The forever observers are removed here; otherwise they would keep receiving events for
        // this fragment after its view is gone.
        removeForeverObservers(attentionObserver, notifyItemObserver, refreshObserver);
        super.onDestroyView();
    }


    @Override
    public FilterHeaderView createHeaderView() {
        {
            if (filterHeaderView3 == null) {
                filterHeaderView3 = new FilterHeaderView(getContext());
                filterHeaderView3.init();
                filterHeaderView3.setVisibility(View.GONE);
            }
            return filterHeaderView3;
        }
    }

    public MatchFilterConfig createFilterConfig() {
        return this.filterConfig = loadSavedFilterConfig();
    }

    @Override
    protected void processClick(View v) {
    }

    protected int getSelectedTab() {
        return tabIndex;
    }


    @Override
    protected Map<String, Object> createRequestParams() {
        // A current filter held by the home data manager takes precedence over the locally saved
        // one, and either replaces filterConfig, so the field matches the request being built.
        MatchFilterConfig currentFilter = MatchHomeDataManager.getInstance().getCurrentFilter();
        if(currentFilter != null){
            filterConfig = currentFilter;
        }else{
            filterConfig = createFilterConfig();
        }
        Map<String, Object> requestMap = ScoreListUtil.buildRequestParams(this, filterConfig);
        // League parameters are added only for tabs created with the league filter flag.
        if (needLeagueFilter){
            ScoreTabUtil.INSTANCE.addLeagueParams(requestMap);
        }
        return requestMap;
    }

    @Override
    public int getHeaderHeight() {
        // Returns 1 when match sort is enabled in the settings and 2 otherwise; the followed-list
        // fragment sends this value with its load.
        return Constants.ScoreSetConstant.Companion.isMatchSort() ? 1 : 2;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public int getSportType() {
        return Constants.SportType.FOOTBALL;
    }

}
