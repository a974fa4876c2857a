/*
 * Shared base for the baseball score-list tabs: it keeps a filter config per sport and page in
 * MatchFilterConstants, builds list requests from it, and reacts to LiveEventBus events. Events
 * for another sport type are dropped. Setting, attention, filter and item-update events patch the
 * adapter's beans or trigger a reload, and a score push shows a timed popup card. initView must
 * run before item-update events arrive, because it creates matchStateHelper. onDestroyView removes
 * the three observers that observeEvent registers with observeForever, since those are not bound
 * to the fragment's lifecycle.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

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

public abstract class BaseBaseballFragment extends BaseScoreListFragment {

    /**
     * Created in initView; notifyItemChangedObserver uses it to apply status changes to a row by
     * its adapter position.
     */
    private MatchStateUpdateHelper matchStateHelper;
    /**
     * Reloaded from MatchFilterConstants on every createRequestParams call, and replaced and saved
     * when a filter event for this sport arrives.
     */
    protected MatchFilterConfig filterConfig;
    /**
     * Gates the refresh observer, so that only a resumed fragment scrolls and refreshes. This
     * class never sets it to true, so a subclass must do so, as CollectionBaseballFragment does in
     * onResume.
     */
    protected boolean isResumed = false;

    /**
     * Kept as fields so the same instance that is registered can later be removed. The attention
     * observer is registered forever and removed in onDestroyView.
     */
    private final Observer<MatchSettingEvent> settingObserver =
        event -> BaseBaseballFragment.this.handleSettingEvent(event);

    private final Observer<AttentionMatchsEvent> attentionObserver =
        event -> BaseBaseballFragment.this.handleAttentionEvent(event);

    /**
     * Rebuilt on each observeEvent call; the previous instance is removed first so that observers
     * do not pile up.
     */
    private Observer<Boolean> refreshObserver;

    /**
     * On the all tab, a missing config or one whose date is not today is replaced by a fresh
     * default. For example, a saved config dated yesterday yields a new default with an empty
     * list. On other tabs a missing config stays null, and callers must handle that.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig loaded = MatchFilterConstants.getFilterConfig(getSportType(), getPageType());
        if (loaded == null && isAllTab()) {
            return createDefaultFilterConfig();
        }
        if (loaded != null) {
            loaded.setName("棒球-全部");
            if (!loaded.getDate().equals(getTodayDate()) && isAllTab()) {
                loaded = createDefaultFilterConfig();
            }
        }
        return loaded;
    }

    /**
     * The default is dated TimeUtils.getCurrentDate() and carries the same name that
     * loadFilterConfig stamps on stored configs.
     */
    private MatchFilterConfig createDefaultFilterConfig() {
        return new MatchFilterConfig(true, "", TimeUtils.getCurrentDate(), 0, "棒球-全部", new ArrayList<>());
    }

    /**
     * The language key only redraws the rows. The sort key reloads the list without a loading
     * indicator. Any other key is ignored.
     */
    private void handleSettingEvent(MatchSettingEvent event) {
        if (event == null || event.getSportType() != getSportType()) {
            return;
        }
        switch (event.getKey()) {
            case "base_t_language_Base":
                getAdapter().notifyDataSetChanged();
                break;
            case "base_t_matchSort_Base":
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    }

    /**
     * Sets focus to 1 on each match bean whose id is in the event's list and to 0 on all others,
     * then redraws the whole list. The handler does nothing when canRefreshOnEvent() is true, so
     * the followed tab keeps its own data.
     */
    private void handleAttentionEvent(AttentionMatchsEvent event) {
        if (event == null || event.type != getSportType()) {
            return;
        }
        if (canRefreshOnEvent()) {
            return;
        }
        for (com.chad.library.adapter.base.entity.MultiItemEntity item : getAdapter().getData()) {
            if (item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                bean.getMatch().focus = event.matchIds.contains(bean.getMatch().matchId) ? 1 : 0;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean lastEvent) {
        super.onFilterConfigChanged(config, lastEvent);
        if (getSportType() != config.getSportType()) {
            return;
        }
        // The index and filter status are recorded in ScoreListUtil even when canRefreshOnEvent()
        // stops the reload below.
        ScoreListUtil.setCurrentIndex(getIndex());
        ScoreListUtil.setFilterStatus(config.getMacthFilterConfig().getStatus());
        if (canRefreshOnEvent()) {
            return;
        }
        // The new config is saved before loading, because createRequestParams reloads the config
        // from MatchFilterConstants.
        filterConfig = config.getMacthFilterConfig();
        MatchFilterConstants.saveConfig(getSportType(), getPageType(), filterConfig);
        loadNetData(RefreshType.FILTER_LOADING);
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBaseballAdapter(tabIndex, getDataList());
    }

    @Override
    protected void initView() {
        super.initView();
        filterConfig = loadFilterConfig();
        // loadFilterConfig returns null on a non-all tab with nothing saved; this fallback makes
        // filterConfig non-null from here on.
        if (filterConfig == null) {
            filterConfig = createDefaultFilterConfig();
        }
        filterConfig.setName("棒球-全部");
        matchStateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    /**
     * Creates the animation helper on first use, then inflates a card with the chapter text and
     * the pushed score. The card is registered with the helper and removed after 5000 ms. Tapping
     * the card opens the match with gameType; the close button removes the card at once. Both
     * removal paths also drop the match id from footballScores.
     */
    private void showScoreAnimation(PsScoreTennis pushScore, final int gameType) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }

        final View animationView =
            getActivity().getLayoutInflater().inflate(R.layout.layout_baseball_score_animation, null);
        animationView.findViewById(R.id.cl_root).setBackground(
                SkinCompatResources.g(mContext, R.drawable.bg_score_animation));
        TextView tv_chapter_num = animationView.findViewById(R.id.tv_chapter_num);
        tv_chapter_num.setText("" + pushScore.chapterDes);
       
        animationHelper.bindSingleScoreView(pushScore.pushScore, animationView);

        // The auto-dismiss after 5000 ms goes through removeAnimationView, which clears the same
        // map entry as the close button.
        AppUtils.postDelayed(() -> BaseBaseballFragment.this.removeAnimationView(animationView, pushScore), 5000L);

        animationHelper.addAnimatingView(animationView);

        animationView.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatch(BaseBaseballFragment.this.getContext(), pushScore.matchId, gameType);
            }
        });
        animationView.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BaseBaseballFragment.this.animationHelper.removeWithAnimation(animationView);
                BaseBaseballFragment.this.animationHelper.footballScores.remove(Integer.valueOf(pushScore.pushScore.getMatchId()));
            }
        });
    }

    /**
     * Removes the card and its footballScores entry, keyed by the pushed score's match id.
     */
    private void removeAnimationView(View animationView, PsScoreTennis pushScore) {
        animationHelper.removeWithAnimation(animationView);
        this.animationHelper.footballScores.remove(Integer.valueOf(pushScore.pushScore.getMatchId()));
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // Observers bound to this fragment end with its lifecycle. The ones added with
        // observeForever must be removed by hand in onDestroyView.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, filterConfigObserver);
        LiveEventBus.get("key_setting_event_baseball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observeForever(notifyItemChangedObserver);
        if (refreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(refreshObserver);
        }
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(refreshObserver = new Observer<Boolean>() {
            
            public void onChanged(Boolean s) {
                // When the list can still scroll up, it is not at the top, so it jumps to position
                // 0 before the refresh layout call. Any exception is printed and swallowed.
                if (isResumed && getRecyclerView() != null) {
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

        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PsScoreTennis.class).observe(this, new Observer<PsScoreTennis>() {
            @Override
            public void onChanged(PsScoreTennis pushScore) {
               // scoreExpiryMap is keyed by the match id as text. The first push for a match
               // records the key, and later pushes are skipped while the key is present.
               final String matchId = "" + pushScore.getMatchId();
                if (ScoreAnimationHelper.scoreExpiryMap.containsKey(matchId)) {
                    return;
                }

                ScoreAnimationHelper.scoreExpiryMap.put(matchId, "");
                final List<MatchItem> watched = MatchListManager.getInstance().getMatchItems(Constants.SportType.BASEBALL);
                boolean isWatched = false;
                // The loop does not stop early; a match counts as watched if any item in
                // MatchListManager's baseball list has its id. The watched flag and game type 3
                // then go to canShow, which decides whether the card appears.
                for(MatchItem matchItem : watched) {
                    if( matchItem.getMatchId().equals(String.valueOf(pushScore.getMatchId()))) {
                        isWatched = true;
                    }
                }
                if (!  ScoreAnimationHelper.canShow(pushScore.getMatchId(), 3, isWatched, getActivity())) return;
                showScoreAnimation(pushScore, 3);
            }
        });

    }

    /**
     * Replaces the match bean of every row whose id equals the event's id and redraws that row.
     * When the event marks a status change, it also passes the row index and the new status to
     * matchStateHelper. Exceptions are printed and the scan goes on.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {

        public void onChanged(NotifyItemChangedEvent event) {
            if (null == event) {
                return;
            }
            if (event.getSportType() != getSportType()) {
                return;
            }
            if (null == getDataList()) {
                return;
            }
            for (int i = 0; i < getDataList().size(); i++) {
                com.chad.library.adapter.base.entity.MultiItemEntity multiItemEntity = getDataList().get(i);
                if (multiItemEntity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) multiItemEntity;
                    if (null == matchScheduleScoreBean || null == matchScheduleScoreBean.match) {
                        continue;
                    }
                    if (event.getMatchId() == matchScheduleScoreBean.match.matchId) {
                        try {
                            MatchScheduleListItemBean matchScheduleListItemBean = event.getMatchListItemBean();
                            matchScheduleScoreBean.match = matchScheduleListItemBean;
                            getAdapter().notifyItemChanged(i);
                            if (event.isStatus()) {
                                matchStateHelper.updateMatchStatus(i,
                                        matchScheduleListItemBean.getStatus());

                            }
                            matchScheduleScoreBean.match.getStatus();
                            matchScheduleListItemBean.getStatus();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };
    /**
     * Created lazily by showScoreAnimation, so it stays null until the first score card.
     */
    ScoreAnimationHelper animationHelper = null;

    @Override
    public void onDestroyView() {
        // Only the forever observers need removal here; this runs before the superclass tears the
        // view down.
        removeForeverObservers(attentionObserver, notifyItemChangedObserver, refreshObserver);
        super.onDestroyView();
    }


    @Override
    protected Map<String, Object> createRequestParams() {
        // Reloaded on each request so that a config saved by a filter event takes effect. The
        // isAll key that ScoreListUtil builds is dropped from the parameters.
        filterConfig = loadFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildRequestParams(this, filterConfig);
        params.remove("isAll");
        return params;
    }

    protected int getIndex() {
        return tabIndex;
    }

    /**
     * getPageType() here always returns 0, so this is true unless a subclass overrides
     * getPageType.
     */
    protected boolean isAllTab() {
        return getPageType() == 0;
    }

    @Override
    protected void processClick(android.view.View v) {
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public int getHeaderHeight() {
        // 1 when the match-sort setting is on, otherwise 2. CollectionBaseballFragment passes this
        // value to loadSchedule.
        return Constants.ScoreBaseballSet.Companion.isMatchSort() ? 1 : 2;
    }

    @Override
    public int getSportType() {
        return Constants.SportType.BASEBALL;
    }

}
