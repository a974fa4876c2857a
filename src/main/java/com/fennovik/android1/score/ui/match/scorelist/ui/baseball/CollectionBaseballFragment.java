/*
 * Followed-matches tab for baseball. followedVM loads the schedule, and the result is optionally
 * narrowed to the league filter. Stored extension data from the database is merged in before
 * onMatchesLoaded, and an empty result shows the attention layout and posts a count event.
 * canRefreshOnEvent returns true, so the base class skips attention marking and filter reloads
 * here. A refresh on resume happens only when the main tab key is 0 and 59 s have passed.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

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
import com.fennovik.android1.score.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionBaseballFragment extends BaseBaseballFragment {

    private RelativeLayout listContentLayout;
    protected FrameLayout fsaLayout;
    private TextView attentionTextView;

    /**
     * Only the index goes in the bundle; newInstanceWithLeague also sets the fields directly.
     */
    public static CollectionBaseballFragment newInstance(int tabIndex) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollectionBaseballFragment newInstanceWithLeague(int tabIndex, int leagueID, String leagueIds) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putInt("league_id", leagueID);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = tabIndex;
        fragment.leagueId = leagueID;
        return fragment;
    }

    protected void handleMatchList(List<MatchScheduleListItemBean> matchList) {
        // Filters in place, so the caller's list is changed. A bean stays only when
        // getLeagueParam() contains its league id as text.
        if (matchList != null && hasLeagueFilter()) {
            List<MatchScheduleListItemBean> filtered = new ArrayList<>();
            for (MatchScheduleListItemBean bean : matchList) {
                if (getLeagueParam().contains(String.valueOf(bean.getLeagueId()))) {
                    filtered.add(bean);
                }
            }
            matchList.clear();
            matchList.addAll(filtered);
        }
        int count;
        // A null list and an empty one take the same path. The adapter is cleared and the empty
        // layout shown, and the posted count is 0 in both cases.
        if (matchList == null || matchList.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);
            if (matchList == null) {
                count = 0;
            } else {
                count = matchList.size();
            }
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
        } else {
            final List<MatchScheduleListItemBean> scheduleBeans = matchList;
            // Ids are collected in list order for the database lookup, which reports back through
            // a callback. Both the success and the error callback call onMatchesLoaded, so a
            // failed lookup only skips the merge.
            List<Integer> matchIds = new ArrayList<>();
            for (int i = 0; i < scheduleBeans.size(); i++) {
                matchIds.add(i, Integer.valueOf(scheduleBeans.get(i).matchId));
            }
            MatchExtendsRepository.queryByMatchIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {

                public void onSuccess(HashMap<Integer, MatchExtendsEntity> data) {
                    if (data != null && data.size() > 0) {
                        for (int m = 0; m < scheduleBeans.size(); m++) {
                            // Beans with no stored entity are left as they are.
                            MatchExtendsEntity entity = data.get(Integer.valueOf(scheduleBeans.get(m).matchId));
                            if (entity != null) {
                                MergeDataUtil.mergeExtends(entity, scheduleBeans.get(m));
                            }
                        }
                    }
                    CollectionBaseballFragment.this.onMatchesLoaded(scheduleBeans);
                }

                @Override
                public void onError(Exception e) {
                    CollectionBaseballFragment.this.onMatchesLoaded(scheduleBeans);
                }
            });
        }
    }

    public void hideAttentionLayout() {
        fsaLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        fsaLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        followedVM.loadSchedule(getSportType(), getHeaderHeight(), getLeagueId(), refreshType);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Nothing happens unless the placeholder is a HomePlaceholderView. Hiding the layout also
        // hides the page loading indicator.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isVisible) {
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
        listContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        // The empty layout and its views are looked up only when the list container exists. The
        // show and hide methods and setAttentionListener use those views, so they rely on this.
        if (listContentLayout != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_attention_empty, listContentLayout);
            fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
            attentionTextView = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // A tap posts a MatchAttentionEvent carrying this fragment's sport type for
                    // other screens to handle.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(CollectionBaseballFragment.this.getSportType()));
                }
            });
        }
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // No refresh unless the saved main tab key equals 0. After that the first resume always
        // refreshes; later ones refresh once more than 59000 ms have passed, e.g. 60000 ms after
        // the last refresh.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastRefreshTime == 0L) {
            return true;
        }
        return System.currentTimeMillis() - lastRefreshTime > 59000L;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Both callbacks stop the refresh layout, hide page loading and mark the page initialized.
        // An error hides the attention layout and shows the message; a success hands the list to
        // handleMatchList.
        followedVM.scheduleList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().p();
                }
                hidePageLoading();
                markInitialized();
                onVisibilityChanged(false);
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().p();
                }
                hidePageLoading();
                markInitialized();
                handleMatchList(data);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Toggled here because the base refresh observer acts only while this is true.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    public void setAttentionListener(View.OnClickListener clickListener) {
        attentionTextView.setOnClickListener(clickListener);
    }

    @Override
    public int getSportType() {
        return Constants.SportType.BASEBALL;
    }

    @Override
    protected boolean canRefreshOnEvent() {
        // Makes the base class ignore attention events and filter reloads for this tab.
        return true;
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // No filter header is shown on the followed tab.
        return null;
    }
}
