/*
 * Shows the user's followed basketball matches. loadNetData asks followedVM for the schedule. The
 * observer set in observeEvent stops the refresh indicator, marks the page initialized and hands
 * the list to mergeAttentionMatches. That method narrows the list to the selected leagues, then
 * either shows the empty layout and posts the follow count, or merges stored extension data into
 * each match before onMatchesLoaded. initView inflates the empty layout, whose button posts a
 * MatchAttentionEvent.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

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
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.common.event.MatchAttentionEvent;
import com.fennovik.android1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionBasketballFragment extends BaseBasketballFragment {

    /**
     * Null until initView inflates and finds it, so hideAttentionLayout and showAttentionLayout
     * must not run before initView.
     */
    protected FrameLayout attentionLayout;

    private TextView attentionTextView;

    private RelativeLayout listContentLayout;

    public static CollectionBasketballFragment newInstance(int index){
        CollectionBasketballFragment fragment=new CollectionBasketballFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * orderNumber becomes the index and tabIndex, and mSportType becomes league_id and leagueId;
     * title is stored under league_ids.
     */
    public static CollectionBasketballFragment newInstanceWithLeague(int orderNumber,int mSportType,String title){
        CollectionBasketballFragment fragment=new CollectionBasketballFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",orderNumber);
        bundle.putInt("league_id",mSportType);
        bundle.putString("league_ids",title);
        fragment.setArguments(bundle);
        fragment.tabIndex=orderNumber;
        fragment.leagueId=mSportType;
        return fragment;
    }


    protected void mergeAttentionMatches(final List<MatchScheduleListItemBean> attentionList) {
        // The given list is cleared and refilled in place, so the caller's own list object ends up
        // holding only matches whose league id is in getLeagueParam().
        if(attentionList!=null && hasLeagueFilter()) {
            List<MatchScheduleListItemBean> sportList = new ArrayList<>();
            for (MatchScheduleListItemBean bean : attentionList) {
                if (getLeagueParam().contains(String.valueOf(bean.getLeagueId()))) {
                    sportList.add(bean);
                }
            }
            attentionList.clear();
            attentionList.addAll(sportList);
        }

        // Also reached when the league filter removed every match. The adapter is emptied, the
        // empty layout is shown and no database query is made.
        if (attentionList == null || attentionList.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onVisibilityChanged(true);

            // Always 0 on this path, since the list is null or empty; this is the only place this
            // class posts the count.
            int count = attentionList != null ? attentionList.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
            return;
        }

		List<Integer> matchIds = new ArrayList<>();
		for (int i = 0; i < attentionList.size(); i++) {
			matchIds.add(i, Integer.valueOf(attentionList.get(i).matchId));
		}

		MatchExtendsRepository.queryByMatchIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
			@Override
			public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
				// Matches without a stored extension keep their network values; those found are
				// merged in by MergeDataUtil.mergeExtends.
				for (int i = 0; i < attentionList.size(); i++) {
					MatchExtendsEntity extendsEntity = result.get(attentionList.get(i).matchId);
					if (extendsEntity != null) {
						MergeDataUtil.mergeExtends(extendsEntity, attentionList.get(i));
					}
				}
				onMatchesLoaded(attentionList);
			}

			@Override
			public void onError(Exception err) {
				// On a database error the list is still shown, just without the stored extension
				// data.
				onMatchesLoaded(attentionList);
			}
		});
    }

    public void hideAttentionLayout(){
        attentionLayout.setVisibility(View.GONE);
    }


    public void showAttentionLayout(){
        attentionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean canRefreshOnEvent() {
        return true;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // Results do not come back here; they arrive through the scheduleList observer registered
        // in observeEvent.
        followedVM.loadSchedule(getSportType(), getHeaderHeight(), getLeagueId(),refreshType);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Has no effect unless the placeholder is a HomePlaceholderView; the hide branch also
        // hides the page loading indicator.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isVisibleToUser) {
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
        // If the layout has no rlListContentLayout, nothing is inflated, and attentionLayout and
        // attentionTextView stay null.
        listContentLayout=(RelativeLayout) findView(com.fennovik.android1.score.R.id.rlListContentLayout);
        if (listContentLayout!=null){
            LayoutInflater.from(getContext()).inflate(com.fennovik.android1.score.R.layout.layout_attention_empty,listContentLayout);
            attentionLayout=(FrameLayout) findView(com.fennovik.android1.score.R.id.fsaLayout);
            attentionTextView=(TextView) findView(com.fennovik.android1.score.R.id.fsaToAttention);
            // Kept inside the null check because attentionTextView is only assigned here. The
            // click posts the current sport type.
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    /**
     * 仅在首页标签选中时，首次或距上次刷新超过 59 秒才刷新
     */
    @Override
    protected boolean shouldRefreshOnResume() {
        // A missing key reads as -1 and also returns false. With lastRefreshTime 100000, a now of
        // 159000 differs by exactly 59000, which is not more, so there is no refresh; at 159001
        // the page refreshes.
        int position=SpUtil.getInt("KEY_MAIN_TBA_SELECTED",-1);
        if(position!=0){
            return false;
        }
        if(lastRefreshTime==0){
            return true;
        }
        long now=System.currentTimeMillis();
        return now-lastRefreshTime>59000L;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVM.scheduleList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().p();
                }
                hidePageLoading();
                markInitialized();
                // The empty-follow layout is hidden before the error view is shown.
                onVisibilityChanged(false);
                showPageError(errMsg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().p();
                }
                hidePageLoading();
                // The page counts as initialized before the merged list reaches onMatchesLoaded.
                markInitialized();
                mergeAttentionMatches(matchScheduleListItemBeans);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed2=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed2=true;
    }

    /**
     * Needs attentionTextView to be non-null, which is only assigned in initView.
     */
    public void setAttentionListener(View.OnClickListener listener) {
        attentionTextView.setOnClickListener(listener);
    }
}
