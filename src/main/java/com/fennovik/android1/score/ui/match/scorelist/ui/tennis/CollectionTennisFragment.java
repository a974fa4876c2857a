/*
 * Shows the user's followed tennis matches. Instead of the base schedule parsing, data comes from
 * followedVM.loadSchedule, and its scheduleList result feeds showMatchList. That method narrows
 * the list by league when a league filter is active. When nothing remains it posts the attention
 * count and shows the follow prompt; otherwise it merges stored extension records by match id
 * before onMatchesLoaded. canRefreshOnEvent returns true, so the base filter and attention
 * handlers skip their local reloads. A reload on resume happens only when main tab 0 is selected
 * and the last refresh is more than 59 seconds old.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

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
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.common.event.MatchAttentionEvent;
import com.fennovik.android1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网球-收藏
 */
public class CollectionTennisFragment extends BaseTennisFragment {
    /**
     * These views come from the inflated empty-state layout and stay null if rlListContentLayout
     * is not found.
     */
    private TextView attentionView;
    protected FrameLayout attentionLayout;
    private RelativeLayout contentLayout;

    /**
     * Unlike newLeagueInstance, this factory puts only the index in the arguments and leaves the
     * tabIndex and leagueId fields unset.
     */
    public static CollectionTennisFragment newInstance(int index) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollectionTennisFragment newLeagueInstance(int index, int leagueId, String leagueIds) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    protected void showMatchList(List<MatchScheduleListItemBean> datas) {
        // Keeps only matches whose league id, as text, is found in getLeagueParam(). The caller's
        // list is rewritten in place with the kept items.
        if (datas != null && hasLeagueFilter()) {
            List<MatchScheduleListItemBean> filterDatas = new ArrayList<>();
            for (MatchScheduleListItemBean data : datas) {
                if (getLeagueParam().contains(String.valueOf(data.getLeagueId()))) {
                    filterDatas.add(data);
                }
            }
            datas.clear();
            datas.addAll(filterDatas);
        }
        // A null or empty result clears the adapter, shows the follow prompt and posts a count.
        // The count is always 0 here, since this branch is reached only with no items.
        if (datas == null || datas.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);
            int size = datas == null ? 0 : datas.size();
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(size,
                    getSportType(), getLeagueId()));
        } else {
            //合并附加信息
            List<Integer> matchIds = new ArrayList<>();
            // Match ids are collected in list order for the one database lookup.
            for (int i = 0; i < datas.size(); i++) {
                matchIds.add(i, datas.get(i).matchId);
            }
            // The lookup is asynchronous. On success, each match that has a stored record is
            // merged with it, and onMatchesLoaded runs on success and on error alike, so the list
            // is always shown.
            MatchExtendsRepository.queryByMatchIds(matchIds,
                    new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                        @Override
                        public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
                            if (result != null && result.size() > 0) {
                                for (int i = 0; i < datas.size(); i++) {
                                    MatchExtendsEntity matchWeatherEntity =
                                            result.get(datas.get(i).matchId);
                                    if (matchWeatherEntity != null) {
                                        MergeDataUtil.mergeExtends(matchWeatherEntity,
                                                datas.get(i));
                                    }
                                }
                            }
                            onMatchesLoaded(datas);
                        }

                        @Override
                        public void onError(Exception e) {
                            onMatchesLoaded(datas);

                        }
                    });
        }
    }

    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected boolean canRefreshOnEvent() {
        // Returning true makes the base filter and attention handlers skip their in-place reload
        // for this tab.
        return true;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // The result arrives through followedVM.scheduleList, which observeEvent hooks to
        // showMatchList.
        followedVM.loadSchedule(getSportType(), getHeaderHeight(), getLeagueId(), refreshType);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // This acts only when the placeholder is a HomePlaceholderView. True shows the follow
        // prompt, and false hides it along with the page loader.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (visibility) {

                showAttentionLayout();
            } else {
                hideAttentionLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        contentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        if (contentLayout != null) {
            // inflate with a non-null root attaches the empty layout to contentLayout, so findView
            // can then locate its children.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_attention_empty, contentLayout);
            attentionLayout = (FrameLayout) findView(R.id.fsaLayout);
            attentionView = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap posts a MatchAttentionEvent carrying the sport type, and other code
                    // handles it.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Example: with tab 0 selected, a last refresh 60 s ago gives 60000 > 59000 and a reload,
        // while 30 s ago gives none. A lastRefreshTime of 0 always reloads.
        int position = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (position != 0) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastRefreshTime > 59 * 1000;
    }


    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVM.scheduleList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // On error the loader stops, the tab is marked initialized, the follow prompt is
                // hidden and the error message is shown.
                super.onError(code, msg);
                if (getRefreshLayout() != null) {
                    getRefreshLayout().p();
                }
                hidePageLoading();
                markInitialized();
                onVisibilityChanged(false);
                showPageError(msg);

            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().p();
                }
                hidePageLoading();
                markInitialized();
                showMatchList(data);
            }
        });
    }

    public void setAttentionListener(View.OnClickListener onClickListener) {
        attentionView.setOnClickListener(onClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the base refresh observer from acting while this tab is paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

}
