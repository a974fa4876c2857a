/*
 * Shared base for basketball score lists that builds the filter config and request parameters,
 * switches filter tabs, and keeps rows in step with event-bus messages. observeEvent subscribes to
 * the bus: some observers are bound to the fragment lifecycle, and the attention, item-changed and
 * data-refresh observers use observeForever and are removed in onDestroyView. Pushed data rewrites
 * focus flags, replaces a row's match, updates status and time on visible rows, or shows a
 * five-second floating score popup. initView loads the saved filter config, publishes it to
 * MatchHomeDataManager and starts the first load. Tab selection and config events then mutate,
 * save and reload it.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.common.api.UpdateDataCallback;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.im.entity.PsScoreBasketball;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.AttentionMatchsEvent;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.score.utils.Constants;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public abstract class BaseBasketballFragment extends BaseScoreListFragment {
    /**
     * Reassigned by getFilterConfig each time request params are built and by
     * onFilterConfigChanged, and edited in place by onFilterTabSelected; while null, tab selection
     * does nothing.
     */
    protected MatchFilterConfig matchFilterConfig;

    private FilterHeaderView filterHeaderView2;

    /**
     * Created at the end of initView over the adapter, and used by the item-changed observer to
     * update a row's status.
     */
    private MatchStateUpdateHelper stateHelper;
    /**
     * Only subclasses set this flag; the data-refresh observer scrolls and refreshes only while it
     * is true.
     */
    protected boolean resumed2 = false;

    /**
     * Registered with observeForever, so it also runs while the page is paused. It acts only for
     * basketball events and when canRefreshOnEvent is false.
     */
    Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event != null && event.type == getSportType() && !canRefreshOnEvent()) {
                BaseQuickAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                List<MultiItemEntity> list = adapter.getData();
                if (list == null) {
                    return;
                }
                for (MultiItemEntity multiItem : list) {
                    if (multiItem instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean data = (MatchScheduleScoreBean) multiItem;
                        // A row gets focus 1 when its match id is in the event's list, otherwise
                        // 0; with ids [7], rows for matches 7 and 9 get 1 and 0.
                        data.getMatch().focus = event.matchIds.contains(data.getMatch().matchId) ? 1 : 0;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    //    体育设置修改事件
    private Observer<MatchSettingEvent> settingObserver = event -> {
        handleSettingEvent(event);
    };

    private Observer<Boolean> refreshObserver;


    /**
     * For events of this sport, updateItemsByMatch calls back once per matching row with its
     * index. The row's match is replaced by the event's bean, and the status helper runs only when
     * the event flags a status change.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (event != null && event.getSportType() == getSportType()) {
                updateItemsByMatch(getDataList(), event, new UpdateDataCallback<MatchScheduleScoreBean, NotifyItemChangedEvent>() {
                    @Override
                    public void onDataUpdated(MatchScheduleScoreBean data, NotifyItemChangedEvent changedEvent, int dataIndex) {
                        MatchScheduleListItemBean matchListItemBean = event.getMatchListItemBean();
                        try {
                            data.match = matchListItemBean;
                            if (event.isStatus()) {
                                stateHelper.updateMatchStatus(dataIndex, matchListItemBean.getStatus());
                            }
                            Logan.a("=======>>>>> 比分变化 " + ConstantStatusCode.getBallNameBySportType(getSportType()) + "  角标：" + dataIndex + "   " + matchListItemBean.hostTeamScore + " " + matchListItemBean.guestTeamScore);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    Observer<PsStatus> psStatusObserver = new Observer<PsStatus>() {
        @Override
        public void onChanged(final PsStatus psStatus) {
            if (null == psStatus) {
                return;
            }
            // Status pushes that arrive while the page is not resumed are dropped, not queued.
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            if (ListUtil.isEmpty(getDataList())) {
                return;
            }
            // Scanning starts one row above the first visible position, so a partly visible row
            // above is also updated.
            int startIndex = firstVisiblePosition > 0 ? firstVisiblePosition - 1 : 0;
            // With 30 rows, visibleEndPosition 12 and firstVisiblePosition 5, offset is 12 and
            // rows 4 to 12 are scanned.
            final int offset = visibleEndPosition > 0 && getDataList().size() > visibleEndPosition ? visibleEndPosition : getDataList().size() - 1;


            // Rows are matched and updated on a worker thread, and the changed indices go back to
            // the UI thread. There each one is notified with changeTimePayload for a partial
            // rebind instead of a full redraw.
            RxJavaUtils.execute(new RxAsyncTask<List<MultiItemEntity>, List<Integer>>(getDataList()) {
                @Override
                public List<Integer> doInThread(List<MultiItemEntity> list) {
                    List<Integer> datas = new ArrayList<>();
                    for (int index = startIndex; index <= offset; index++) {
                        MultiItemEntity item = list.get(index);
                        if (item instanceof MatchScheduleScoreBean
                                && ((MatchScheduleScoreBean) item).match != null
                                && psStatus.getMatchId() == ((MatchScheduleScoreBean) item).match.matchId) {
                            try {
                                ((MatchScheduleScoreBean) item).match.status = psStatus.getStatus();
                                ((MatchScheduleScoreBean) item).match.timePlayed = psStatus.getTimePlayed();
                                ((MatchScheduleScoreBean) item).match.statusCode = psStatus.getStatusCode();
                                datas.add(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return datas;
                }

                @Override
                public void doInUIThread(List<Integer> t) {
                    if (null != getAdapter()) {
                        for (Integer index : t) {
                            getAdapter().notifyItemChanged(index, ScoreBasketballAdapter.changeTimePayload);
                        }

                    }
                }
            });
        }
    };

    /**
     * Created on the first score popup and reused for later ones.
     */
    ScoreAnimationHelper animationHelper = null;

    @Override
    public void onDestroyView() {
        // Only the three observeForever observers need removing here; the others were registered
        // with observe(this, ...) and end with the fragment's lifecycle.
        removeForeverObservers(attentionObserver, notifyItemChangedObserver, refreshObserver);
        super.onDestroyView();
    }

    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();

    @Override
    protected void onFilterStateChanged(int filterState) {
        // Writes a flag on the shared MatchListManager: filter state 4 sets isEventFilter and any
        // other state clears it.
        MatchListManager.getInstance().isEventFilter = filterState == 4;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    protected void processClick(View viewId) {

    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterConfigObserver);
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observeForever(notifyItemChangedObserver);
        LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PsStatus.class)
                .observe(this, psStatusObserver);

        // Removing the earlier observer first keeps repeated observeEvent calls from stacking
        // several data-refresh observers.
        if (refreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(refreshObserver);
        }
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(refreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean game) {
                // The list is scrolled to the top only when it can still scroll up, then j() is
                // called on the refresh layout; any exception is printed and ignored.
                if (resumed2 && getRecyclerView() != null) {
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


        // Football setting keys also reach this basketball list: index type redraws it and odds
        // company reloads it.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> {
                    handleFootballSettingEvent(event);
                });

        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", PsScoreBasketball.class).
                observe(this, new Observer<PsScoreBasketball>() {
                    @Override
                    public void onChanged(PsScoreBasketball score) {
                        // scoreExpiryMap is static and keyed by match id as a string. Only the
                        // first push per match gets past this check while the key stays in the
                        // map.
                        if (ScoreAnimationHelper.scoreExpiryMap.containsKey(score.getMatchId() + "")) {
                            return;
                        }
                        ScoreAnimationHelper.scoreExpiryMap.put(score.getMatchId() + "", "");
                        boolean isAttention = false;
                        // The match counts as followed when its id appears among
                        // MatchListManager's basketball items.
                        List<MatchItem> matchItems = MatchListManager.getInstance().getMatchItems(Constants.SportType.BASKETBALL);
                        for (MatchItem matchItem : matchItems) {
                            if (matchItem.getMatchId().equals(String.valueOf(score.getMatchId()))) {
                                isAttention = true;
                            }
                        }
                        if (!ScoreAnimationHelper.canShow(score.getMatchId(), 2, isAttention, getActivity())) {
                            return;
                        }

                        if (null == animationHelper) {
                            animationHelper = new ScoreAnimationHelper(getActivity());
                        }
                        //动态生成View
                        View scoreDetailView = getActivity().getLayoutInflater().inflate(R.layout.z_3f, null);
                        scoreDetailView.findViewById(R.id.cl_root).setBackground(SkinCompatResources.g(mContext, R.drawable.e_28));

                        ((TextView) (scoreDetailView.findViewById(R.id.tv_chapter_num))).setText(score.basketBallChapter + "");

                        animationHelper.bindScoreDetailView(score.pushScore, scoreDetailView);

                        // The popup removes itself after 5000 ms and drops the match id from
                        // footballScores, the same steps the close button takes.
                        AppUtils.postDelayed(() -> {
                            animationHelper.removeWithAnimation(scoreDetailView);
                            animationHelper.footballScores.remove(Integer.valueOf(score.pushScore.getMatchId()));
                        }, 5 * 1000);

                        animationHelper.addAnimatingView(scoreDetailView);
                        //点击打开篮球比赛详情
                        scoreDetailView.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                // Opens the match detail with sport code 2.
                                RouterIntent.openMatch(getContext(), score.matchId, 2);

                            }
                        });
                        //点击关闭按钮关闭View
                        scoreDetailView.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                animationHelper.removeWithAnimation(scoreDetailView);
                                animationHelper.footballScores.remove(Integer.valueOf(score.pushScore.getMatchId()));
                            }
                        });

                    }
                });

    }

    /**
     * Handles only events for this sport: language and rank display redraw the list, and sort
     * order reloads it without a loading view.
     */
    private void handleSettingEvent(MatchSettingEvent event) {
        if (event != null && event.getSportType() == getSportType()) {
            switch (event.getKey()) {
                case "b_language_basket":
                case "b_matchRankShow_basket":
                    getAdapter().notifyDataSetChanged();
                    break;
                case "b_matchSort_basket":
                    refreshData(RefreshType.NO_LOADING);
                    break;
            }
        }
    }

    /**
     * Unlike handleSettingEvent, this does not check the event's sport type or null.
     */
    private void handleFootballSettingEvent(MatchSettingEvent event) {
        switch (event.getKey()) {
            case "f_index_type":
                getAdapter().notifyDataSetChanged();
                break;
            case "f_odd_company_id":
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    }

    @Override
    public int getSportType() {
        return Constants.SportType.BASKETBALL;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // Built once, hidden and reused on later calls.
        if (filterHeaderView2 == null) {
            filterHeaderView2 = new FilterHeaderView(getContext());
            filterHeaderView2.init();
            filterHeaderView2.setVisibility(View.GONE);
        }
        return filterHeaderView2;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBasketballAdapter(tabIndex, getDataList());
    }

    private MatchFilterConfig createFilterConfig() {
        return MatchFilterConstants.getFilterConfig(getSportType(), getPageType());
    }

    public MatchFilterConfig getFilterConfig() {
        // Re-reads the saved config on every call, so in-memory edits to matchFilterConfig are
        // replaced.
        matchFilterConfig = createFilterConfig();
        return matchFilterConfig;
    }

    @Override
    protected Map<String, Object> createRequestParams() {

        matchFilterConfig = getFilterConfig();
        Map<String, Object> map = ScoreListUtil.buildRequestParams(this, matchFilterConfig);
        // When needLeagueFilter is set, league parameters are added on top of the filter
        // parameters.
        if (needLeagueFilter) {
            ScoreTabUtil.INSTANCE.addLeagueParams(map);
        }
        return map;
    }

    /**
     * Returns tabIndex, which onFilterConfigChanged turns into a tab status key.
     */
    protected int getLeagueId2() {
        return this.tabIndex;
    }

    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean userDefault) {
        super.onFilterConfigChanged(config, userDefault);
        if (getSportType() == config.getSportType()) {
            String tabKey = ScoreListUtil.getTabStatus(getLeagueId2());

            // The incoming config is applied only when its status key equals this tab's key and
            // canRefreshOnEvent is false. Page types 0 and 2 also publish it to
            // MatchHomeDataManager.
            if (tabKey.equals(ScoreListUtil.getFilterStatus(config.getMacthFilterConfig().getStatus())) && !canRefreshOnEvent()) {
                matchFilterConfig = config.getMacthFilterConfig();
                if (0 == getPageType() || 2 == getPageType()) {
                    MatchHomeDataManager.getInstance().setCurrentFilter(matchFilterConfig, System.currentTimeMillis());
                }
                loadNetData(RefreshType.FILTER_LOADING);
                // Filter type mapping here: isAll gives 1, id 21 gives 3, id 10 gives 2, and any
                // other id gives 1.
                if (matchFilterConfig.isAll) {
                    onFilterTypeChanged(1);
                } else {
                    if (matchFilterConfig.getId() == 21) {
                        onFilterTypeChanged(3);
                    } else if (matchFilterConfig.getId() == 10) {
                        onFilterTypeChanged(2);
                    } else {
                        onFilterTypeChanged(1);
                    }

                }
            } else {
                // A config for another status still reloads a "going" tab.
                if ("going".equals(tabKey)) {
                    loadNetData(RefreshType.FILTER_LOADING);
                }
            }
        }
    }

    @Override
    protected void onFilterTabSelected(int type) {
        if (matchFilterConfig == null) {
            return;
        }
        // The all code sets id 0, the hot code sets id 10 and the search code sets id 21; any
        // other code keeps the current id and name.
        if (type == MatchEnum.ALL_BASKETBALL.code) {
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "篮球-全部";
        } else {
            if (type == MatchEnum.HOT_BASKETBALL.code) {
                matchFilterConfig.isAll = false;
                matchFilterConfig.id = 10;
                matchFilterConfig.name = "篮球-热门";
            } else {
                if (type == MatchEnum.SEARCH.code) {
                    matchFilterConfig.isAll = false;
                    matchFilterConfig.id = 21;
                    matchFilterConfig.name = "篮球-" + StringChartEncrypt.j_cai;
                }

            }
        }
        // The tab and league lists are cleared and saveType set to 1 before the config is
        // persisted for this sport and page type.
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;

        MatchFilterConstants.saveConfig(getSportType(), getPageType(), matchFilterConfig);


        // Unlike onFilterConfigChanged, any id that is not all and not 21 maps to filter type 2
        // here.
        if (matchFilterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (matchFilterConfig.getId() == 21) {
                onFilterTypeChanged(3);
            } else {
                onFilterTypeChanged(2);

            }
        }

        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);


        // The chosen name is stored under key "2" in a JSON map kept in preferences; when nothing
        // is read, a new map is started.
        Map<String, String> map = (Map<String, String>) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        if (null == map) {
            map = new HashMap<>();
        }
        map.put(2 + "", matchFilterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(map));
    }

    @Override
    protected void initView() {
        super.initView();
        // Order: the config is built after super.initView, then published, then loaded. Filter
        // type 1 is used when the config is null or all.
        matchFilterConfig = createFilterConfig();
        MatchHomeDataManager.getInstance().setCurrentFilter(matchFilterConfig, System.currentTimeMillis());
        loadNetData(RefreshType.FILTER_LOADING);
        if (null != matchFilterConfig) {
            Log.d("matchFilterConfig", JSON.toJSONString(matchFilterConfig));
        } else {
            Log.d("matchFilterConfig", "null");
        }
        if (matchFilterConfig == null || matchFilterConfig.isAll) {
            onFilterTypeChanged(1);
        } else {
            if (matchFilterConfig.getId() == 21) {
                onFilterTypeChanged(3);
            } else {
                onFilterTypeChanged(2);
            }
        }

        // Created last, after super.initView, so the helper gets the adapter that exists by then.
        stateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    public int getHeaderHeight() {
        // Header height is 1 when match sorting is on, otherwise 2.
        return Constants.ScoreBasketballSet.Companion.isMatchSort() ?
                1 : 2;
    }
}
