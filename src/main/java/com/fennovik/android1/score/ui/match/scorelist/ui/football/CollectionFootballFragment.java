/*
 * Lists the football matches the user follows, loaded through followedVM rather than the base
 * class request. Each scheduleList result stops the refresh, marks the fragment initialized and
 * goes to onScheduleLoaded. onScheduleLoaded filters the list by league, merges stored extension
 * data by match id and passes the result to onMatchesLoaded. An empty result clears the adapter,
 * shows the inflated empty layout and posts an attention count event. A refresh on resume happens
 * only while main tab 0 is selected and at most about once a minute.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.common.event.MatchAttentionEvent;
import com.fennovik.android1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的关注
 */
public class CollectionFootballFragment extends BaseFootballFragment {

    protected FrameLayout emptyLayout;

    private TextView attentionTextView;

    private RelativeLayout listContentLayout;

    /**
     * Fills the same bundle keys and fields as the full-list factory.
     */
    public static CollectionFootballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static CollectionFootballFragment newInstanceWithLeagueFilter(int index, boolean needLeagueFilter) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", needLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a league filter active, the incoming list is filtered in place, keeping matches whose
     * league id, as a string, is contained in getLeagueParam.
     */
    protected void onScheduleLoaded(List<MatchScheduleListItemBean> data) {
        if (data != null && hasLeagueFilter()) { // 过滤已关注数据
            List<MatchScheduleListItemBean> dataList = new ArrayList<>();
            for (MatchScheduleListItemBean bean : data) {
                if (getLeagueParam().contains(String.valueOf(bean.getLeagueId()))) {
                    dataList.add(bean);
                }
            }
            // The caller's list is cleared and refilled, so the same object now holds only the
            // kept matches.
            data.clear();
            data.addAll(dataList);
        }
        // A null or empty list clears the adapter, shows the empty layout and posts a count event
        // for this sport and league.
        if (data == null || data.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);
            // The count is always 0 here, since this branch only runs for null or empty data.
            int count = data != null ? data.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
            return;
        }

        List<Integer> macthIdList = new ArrayList<>();
        // Match ids are collected in list order for a single batch query of stored extension data.
        for (int i = 0; i < data.size(); i++) macthIdList.add(i, data.get(i).matchId);

        List<MatchScheduleListItemBean> finalData = data;
        // Both callbacks end in onMatchesLoaded with the same list, so a database error only skips
        // the merge and the list is still shown.
        MatchExtendsRepository.queryByMatchIds(macthIdList, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> data) {
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < finalData.size(); i++) {
                        // Rows with no stored extension entry keep their network values.
                        MatchExtendsEntity entity = data.get(finalData.get(i).matchId);
                        if (entity != null) {
                            MergeDataUtil.mergeExtends(entity, finalData.get(i));
                        }
                    }
                }

                onMatchesLoaded(finalData);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                onMatchesLoaded(finalData);
            }
        });
    }

    public void hideListArea() {
        emptyLayout.setVisibility(View.GONE);
    }

    public void showListArea() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Filter loads show the page loading view first. Every load goes to followedVM with the sport,
     * getHeaderHeight (1 or 2), the league id and the refresh type.
     */
    @Override
    protected void loadNetData(RefreshType refreshType) {
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        followedVM.loadSchedule(getSportType(), getHeaderHeight(), getLeagueId(), refreshType);
    }

    /**
     * Acts only when the placeholder is a HomePlaceholderView: true makes emptyLayout visible, and
     * false hides it along with the page loading view.
     */
    @Override
    public void onVisibilityChanged(boolean showEmpty) {
        if (getPlaceholderView() instanceof HomePlaceholderView ) {
            if (showEmpty) {
                showListArea();
            } else {

                hideListArea();
                hidePageLoading();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        listContentLayout = findView(R.id.rlListContentLayout);
        // The attention layout is inflated into rlListContentLayout only when that view exists;
        // tapping its to-attention view posts a MatchAttentionEvent for this sport.
        if (listContentLayout != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.fragment_score_attention, listContentLayout);

            emptyLayout = findView(R.id.fsaLayout);
            attentionTextView = findView(R.id.fsaToAttention);

            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });

        }
    }

    /**
     * Returning true makes the base attention observer ignore events and makes filter events
     * return before filterConfig is updated.
     */
    @Override
    protected boolean canRefreshOnEvent() {
        return true;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Refreshes on resume only while main tab 0 is selected, then on the first resume or after
        // more than 59 seconds; for example, a last refresh 30 s ago gives false and 60 s ago
        // gives true.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) { // 当前不是 tab0
            return false;
        }

        if (lastRefreshTime == 0) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshTime > 59000L) {
            return true;
        }
        return false;
    }

    @Override
    protected void observeEvent() {

        super.observeEvent();
        followedVM.scheduleList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> response) {

                // Success and error both call p() on the refresh layout, hide the loading view and
                // mark the fragment initialized before handling the result.
                if (getRefreshLayout() != null){
                    getRefreshLayout().p();
                }
                hidePageLoading();

                markInitialized();
                onScheduleLoaded(response);
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                if (getRefreshLayout() != null){
                    getRefreshLayout().p();
                }
                hidePageLoading();
                markInitialized();
                // On error, emptyLayout is hidden before the error page is shown.
                onVisibilityChanged(false);
                showPageError(errorMsg);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }


    @Override
    public FilterHeaderView createHeaderView() {
        // The followed list has no filter header.
        return null;
    }

    /**
     * 设置去关注按钮点击监听
     */
    public void setAttentionListener(View.OnClickListener listener) {
        attentionTextView.setOnClickListener(listener);
    }
}
