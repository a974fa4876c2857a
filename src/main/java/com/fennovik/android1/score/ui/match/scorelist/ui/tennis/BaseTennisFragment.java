/*
 * Base for the tennis score-list tabs, supplying sport type, header height, filter-config loading
 * and saving, request parameters and LiveEventBus wiring. Filter and setting observers are bound
 * to the fragment lifecycle. Attention, item-changed and refresh observers use observeForever and
 * are passed to removeForeverObservers in onDestroyView. The filter config is read again in
 * initView and on every request, and on the all page a missing or stale-dated config is replaced
 * by today's default. Incoming score pushes are de-duplicated by match id and then shown as a
 * pop-up that dismisses itself.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.im.entity.PsScoreTennis;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.AttentionMatchsEvent;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.score.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网球基类
 */
public abstract class BaseTennisFragment extends BaseScoreListFragment {

    /**
     * Set by the subclasses in onResume and onPause, and read only by the KEY_DataRefresh
     * observer.
     */
    protected boolean isResumed = false;
    /**
     * Replaced in initView, onFilterConfigChanged and createRequestParams, so it is not a stable
     * snapshot.
     */
    protected MatchFilterConfig filterConfig;
    /**
     * Built in initView around the adapter, and used to update a row's status by its list
     * position.
     */
    private MatchStateUpdateHelper stateHelper;
    /**
     * Method references are held in fields so the exact same instances can be removed later;
     * attentionObserver is removed in onDestroyView.
     */
    private Observer<MatchSettingEvent> settingObserver = this::handleSettingEvent;
    private Observer<AttentionMatchsEvent> attentionObserver = this::handleAttentionEvent;
    /**
     * Holds the current refresh observer, so a repeated observeEvent can remove the old instance
     * before it registers a new one.
     */
    private Observer<Boolean> refreshObserver;

    /**
     * Finds every list row whose match id equals the event's id, swaps in the new bean and redraws
     * that row. Only MatchScheduleScoreBean rows are checked, and the loop does not stop at the
     * first hit.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (event == null) return;
            // The bus key is shared by all sports, so events for any other sport are dropped here.
            if (event.getSportType() != getSportType()) {
                return;
            }
            if (getDataList() == null) {
                return;
            }
            for (int i = 0; i < getDataList().size(); i++) {
                MultiItemEntity multiItemEntity = getDataList().get(i);
                if (multiItemEntity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean match = (MatchScheduleScoreBean) multiItemEntity;
                    if (match == null || match.match == null) {
                        continue;
                    }
                    int matchId = event.getMatchId();
                    if (matchId == match.match.matchId) {
                        // An exception is caught per row and printed, so the loop goes on to the
                        // remaining rows.
                        try {
                            MatchScheduleListItemBean itemBean = event.getMatchListItemBean();
                            // The row's reference is replaced with the event's bean, not copied
                            // field by field.
                            match.match = itemBean;
                            getAdapter().notifyItemChanged(i);
                            // The status helper runs only when the event marks a status change;
                            // otherwise only the row redraw happens.
                            if (event.isStatus()) {
                                stateHelper.updateMatchStatus(i, itemBean.getStatus());
                            }
                            int itemBsStatus = match.match.getStatus();

                            int resultBsStatus = itemBean.getStatus();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * 是否全部筛选
     */
    protected boolean isAllFilter() {
        return getPageType() == 0;
    }

    @Override
    public int getSportType() {
        return Constants.SportType.TENNIS;
    }

    @Override
    public int getHeaderHeight() {
        // Returns 1 when match sorting is enabled and 2 otherwise; CollectionTennisFragment passes
        // this value to its schedule load.
        return Constants.ScoreTennisballSet.Companion.isMatchSort() ? 1 : 2;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    protected int getLeagueIndex() {
        // The league index is the tab index. It is published through ScoreListUtil.setCurrentIndex
        // and used by GoingTennisFragment when it loads cached items.
        return tabIndex;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean scrollToFirst) {
        // The super call runs before the sport check, so base handling happens even for another
        // sport's config.
        super.onFilterConfigChanged(config, scrollToFirst);
        if (getSportType() != config.getSportType()) {
            return;
        }
        // The global index and status are recorded before the canRefreshOnEvent check, so every
        // tennis tab records them.
        ScoreListUtil.setCurrentIndex(getLeagueIndex());
        ScoreListUtil.setFilterStatus(config.getMacthFilterConfig().getStatus());
        // Only tabs whose canRefreshOnEvent is false save the new config under (sport, page type)
        // and reload with the filter loader. CollectionTennisFragment returns true and skips this.
        if (!canRefreshOnEvent()) {
            filterConfig = config.getMacthFilterConfig();
            MatchFilterConstants.saveConfig(getSportType(), getPageType(), filterConfig);
            loadNetData(RefreshType.FILTER_LOADING);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        filterConfig = loadFilterConfig();
        // loadFilterConfig can return null on a page that is not the all page and has nothing
        // saved, hence this fallback.
        if (filterConfig == null) {
            filterConfig = createDefaultFilterConfig();
        }
        // The name is overwritten on every tab, whether the config was loaded or just created.
        filterConfig.setName("网球-全部");
        stateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreTennisballAdapter(tabIndex, getDataList());
    }

    /**
     * 创建默认筛选配置
     */
    private MatchFilterConfig createDefaultFilterConfig() {
        // The default is dated with the current date and carries an empty list.
        return new MatchFilterConfig(true, "", TimeUtils.getCurrentDate(), 0, "网球-全部", new ArrayList<>());
    }

    /**
     * 加载筛选配置
     */
    private MatchFilterConfig loadFilterConfig() {
        // Example: on the all page with a saved config dated yesterday, the date check fails and a
        // fresh default for today is returned. On page type 2 the same stale config, or null, is
        // returned as is.
        MatchFilterConfig config = MatchFilterConstants.getFilterConfig(getSportType(), getPageType());
        if (config == null && isAllFilter()) {
            return createDefaultFilterConfig();
        }
        if (config != null && !config.getDate().equals(getTodayDate()) && isAllFilter()) {
            return createDefaultFilterConfig();
        }
        return config;
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // The lifecycle-bound observers stop on their own. The two observeForever registrations
        // keep firing while the fragment is stopped, until onDestroyView removes them.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterConfigObserver);
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observeForever(notifyItemChangedObserver);

        // Removing the previous instance first keeps one refresh observer per fragment even when
        // observeEvent runs again.
        if (refreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(refreshObserver);
        }
        LiveEventBus.get("KEY_DataRefresh", Boolean.class)
                .observeForever(refreshObserver = new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Every tab receives the broadcast, but only the resumed tab reacts.
                        if (!isResumed) {
                            return;
                        }
                        if (getRecyclerView() == null) {
                            return;
                        }
                        try {
                            // canScrollVertically(-1) is true when content lies above, so the jump
                            // to the top happens only when the list is not already there.
                            if (getRecyclerView().canScrollVertically(-1)) {
                                getRecyclerView().scrollToPosition(0);
                            }
                            getRefreshLayout().j();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PsScoreTennis.class)
                .observe(this, new Observer<PsScoreTennis>() {
                    @Override
                    public void onChanged(PsScoreTennis pushScore) {
                        // The shared static map holds match ids as strings, and only the presence
                        // of a key is checked. After the first push for a match, later pushes for
                        // it are ignored until that key leaves the map.
                        if (ScoreAnimationHelper.scoreExpiryMap.containsKey(pushScore.getMatchId() +
                                "")) {
                            return;
                        }
                        ScoreAnimationHelper.scoreExpiryMap.put(pushScore.getMatchId() + "", "");
                        List<MatchItem> matchIds = MatchListManager.getInstance().getMatchList(Constants.SportType.TENNIS);
                        boolean isAtt = false;
                        // isAtt becomes true if the pushed id is in the followed tennis list. The
                        // loop does not break, but later entries cannot reset it.
                        for (MatchItem matchItem : matchIds) {
                            if (matchItem.getMatchId().equals(pushScore.getMatchId() + "")) {
                                isAtt = true;
                            }
                        }
                        if (!ScoreAnimationHelper.canShow(pushScore.getMatchId(),
                                5,
                                isAtt, getActivity())) {
                            return;
                        }
                        // The same view type, 5, is later passed to openMatch when the pop-up is
                        // tapped.
                        showScoreAnimation(pushScore, 5);

                    }
                });
    }

    /**
     * A language change only redraws rows, while a sort change reloads data without a loading
     * view. Other keys fall through with no effect.
     */
    private void handleSettingEvent(MatchSettingEvent event) {
        if (event == null) {
            return;
        }
        if (event.getSportType() != getSportType()) {
            return;
        }
        String topicId = event.getKey();
        switch (topicId) {
            case "t_language_tenis":
                getAdapter().notifyDataSetChanged();
                break;
            case "t_matchSort_tenis":
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    }

    private void handleAttentionEvent(AttentionMatchsEvent event) {
        if (event == null) {
            return;
        }
        if (event.type != getSportType()) {
            return;
        }
        // Follow flags are rewritten in place, 1 if the event's id list holds the match id and 0
        // otherwise, then the whole list redraws. Tabs that refresh on events skip this step.
        if (!canRefreshOnEvent()) {
            for (Object data : getAdapter().getData()) {
                if (data instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean matchItem = (MatchScheduleScoreBean) data;
                    matchItem.getMatch().focus = event.matchIds.contains(matchItem.getMatch()
                            .matchId) ? 1 : 0;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // The config is reloaded before every request, so on the all page a stale date is reset to
        // today before the parameters are built.
        filterConfig = loadFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildRequestParams(this,
                filterConfig);
        // The "isAll" entry added by ScoreListUtil is dropped from this tab's request.
        params.remove("isAll");
        return params;
    }

    /**
     * 显示比分推送动画
     */
    private void showScoreAnimation(PsScoreTennis score, int viewType) {
        // The helper is created on the first push and reused for later ones.
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(this.getActivity());
        }
        // The view is inflated with no parent, and addAnimatingView hands it to the helper.
        View containerView = getActivity().getLayoutInflater().inflate(R.layout.layout_tennis_score_push, null);
        View cl_root =
                containerView.findViewById(R.id.cl_root);
        Drawable drawable = SkinCompatResources.g(mContext, R.drawable.bg_score_push);
        cl_root.setBackground(drawable);
        TextView tv_chapter_num =
                containerView.findViewById(R.id.tv_chapter_num);
        tv_chapter_num.setText(score.chapterDes + "");
        animationHelper.bindSingleScoreView(score.pushScore, containerView);

        // The pop-up dismisses itself after 5000 ms unless it was closed first.
        AppUtils.postDelayed(() -> dismissPushView(containerView, score), 5 * 1000);


        animationHelper.addAnimatingView(containerView);
        View ll_animation_container_tennis =
                containerView.findViewById(R.id.ll_animation_container_basket);
        ll_animation_container_tennis.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatch(getContext(), score.matchId, viewType);
            }
        });
        View img_close =
                containerView.findViewById(R.id.img_close);
        // Closing by hand runs the same cleanup as dismissPushView, removing the view and the
        // match id from footballScores.
        img_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.removeWithAnimation(containerView);
                animationHelper.footballScores.remove(Integer.valueOf(score.pushScore.getMatchId()));
            }
        });
    }

    ScoreAnimationHelper animationHelper = null;

    @Override
    public void onDestroyView() {
        // The forever observers are removed before the super call, while the fragment's fields are
        // still set.
        removeForeverObservers(attentionObserver, notifyItemChangedObserver, refreshObserver);
        super.onDestroyView();
    }

    /**
     * 关闭推送界面
     */
    private void dismissPushView(View pushView, PsScoreTennis pushScore) {
        // This runs from the 5-second timer that showScoreAnimation posts.
        animationHelper.removeWithAnimation(pushView);
        animationHelper.footballScores.remove(Integer.valueOf(pushScore.pushScore.getMatchId()));
    }
}
