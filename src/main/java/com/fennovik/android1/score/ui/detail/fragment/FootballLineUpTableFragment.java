/*
 * Shows a football lineup page with a coach image and name above a list of lineup entries, fed by
 * FootballLineupTableVM. initData reads the match arguments, starts the loads and subscribes to a
 * periodic refresh event. The VM's lineupData LiveData then routes each result to
 * onCoachDataLoaded or onLoadError. The switch chooses between the VM's player lineup and host
 * lineup, both when a result arrives and when it is clicked. Pull-to-refresh, error retry and the
 * refresh event all call the VM's reload. showPageEmpty is overridden so that an empty page also
 * hides the list.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.api.data.FootballLineupThisMatchData;
import com.fennovik.android1.baselib.api.data.FootballPlayerListBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.SwitchView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.FootballLineUpThisAdapter;
import com.fennovik.android1.score.ui.detail.vm.FootballLineupTableVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @Description 足球阵容表
 */
public class FootballLineUpTableFragment extends BaseRefreshFragment {
    private NestedScrollView scrollView;
    private ImageView coachImage;
    private TextView coachNameView;
    private SwitchView switchView;
    private RecyclerView recyclerView;
    /**
     * Created in initData, so showLineUpList and onCoachDataLoaded can only run after initData has
     * set it.
     */
    private FootballLineUpThisAdapter lineUpAdapter;

    /**
     * Assigned in initVM; observeEvent, initData and every reload path dereference it, so initVM
     * has to run before them.
     */
    private FootballLineupTableVM lineupTableVM;

    private SmartRefreshLayout smartRefreshLayout;

    private PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.z_uc;
    }

    @Override
    protected void initView() {
        scrollView = (NestedScrollView) findView(R.id.scroll_line_up);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        coachImage = (ImageView) findView(R.id.iv_line_up_logo);
        coachNameView = (TextView) findView(R.id.tv_line_up_name);
        switchView = (SwitchView) findView(R.id.switch_line_up);
        recyclerView = (RecyclerView) findView(R.id.recycler_football_lineup_this);
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);
        initRefreshLayout();
        // Only pull-to-refresh is used here; loading more pages is turned off.
        setLoadMoreEnabled(false);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initVM() {
        super.initVM();
        lineupTableVM = getViewModel(FootballLineupTableVM.class);
    }


    /**
     * The switch picks the list: checked uses getPlayerLineup, unchecked uses getHostLineup.
     * A null or empty list shows the empty page, which hides the list. Otherwise fill-viewport is
     * turned off again so the list scrolls at its own height.
     */
    private void showLineUpList() {
        List<FootballLineupThisMatchData> data;
        if (switchView.isChecked()) {
            data = lineupTableVM.getPlayerLineup();
        } else {
            data = lineupTableVM.getHostLineup();
        }
        if (data == null || data.isEmpty()) {
            showPageEmpty(AppUtils.getString(R.string.c_n));
        } else {
            hidePageLoading();
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setFillViewport(false);
            lineUpAdapter.setNewData(data);
        }
    }

    @Override
    protected void bindEvent() {
        // A click redraws the list from the lineups the VM already holds; nothing is fetched
        // again.
        switchView.setOnClickCheckedListener(() -> {
            showLineUpList();
        });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Success always calls onCoachDataLoaded with isSuccess true. Errors end the refresh and
        // show the error page with the message.
        lineupTableVM.lineupData.observe(this, new LiveDataObserver<FootballPlayerListBean>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onLoadError(code, message);
            }

            @Override
            public void onSuccess(FootballPlayerListBean footballPlayerListBean) {
                onCoachDataLoaded(footballPlayerListBean, true);
            }
        });
    }

    @Override
    protected void initData() {
        // Starting unchecked means the host lineup is the first list shown.
        switchView.setChecked(false);
        recyclerView.setVisibility(View.VISIBLE);
        lineUpAdapter = new FootballLineUpThisAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(lineUpAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        // Without arguments nothing is loaded, no loading page is shown and the refresh event is
        // never subscribed.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            boolean isHome = bundle.getBoolean("isHost");
            int matchId = bundle.getInt("matchId");
            String teamId = bundle.getString("teamId");
            int seasonId = bundle.getInt("seasonId");
            showPageLoading();
            // The side is set before both loads, so the VM knows which team the host lineup refers
            // to when results arrive.
            lineupTableVM.setHostSide(isHome);
            lineupTableVM.loadMatchLineup(matchId);
            lineupTableVM.loadPlayerList(teamId, seasonId);
            // Subscribed only after a successful argument read. The subscription is bound to this
            // fragment's lifecycle, and each event triggers a full reload.
            observeRefreshEvent();
        }
    }

    private void observeRefreshEvent() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onRefreshEvent);
    }

    private void onRefreshEvent(TimeToRefreshScoreDataEvent refreshScoreDataEvent) {
        lineupTableVM.reload();
    }

    private void onPageErrorRetry(View view) {
        lineupTableVM.reload();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        lineupTableVM.reload();
    }

    /**
     * Called from the LiveData error path. It stops both the loading page and the refresh spinner
     * before switching to the error page.
     */
    public void onLoadError(int code, String message) {
        hidePageLoading();
        finishRefresh();
        showPageError(message);
    }

    /**
     * When isSuccess is true, data must be non-null because its coach fields are read directly.
     * finishRefresh runs in both cases. The list is then chosen by the switch as in
     * showLineUpList. An empty list here shows the empty page with an empty message, while
     * showLineUpList passes a string resource instead.
     */
    public void onCoachDataLoaded(FootballPlayerListBean data, boolean isSuccess) {
        if (isSuccess) {
            hidePageLoading();
            ImgLoadUtil.loadImage(mContext, data.coachPic, coachImage);
            coachNameView.setText(data.coachName);
        }
        finishRefresh();
        List<FootballLineupThisMatchData> data2;
        if (switchView.isChecked()) {
            data2 = lineupTableVM.getPlayerLineup();
        } else {
            data2 = lineupTableVM.getHostLineup();
        }
        if (data2 != null && !data2.isEmpty()) {
            hidePageLoading();
            recyclerView.setVisibility(View.VISIBLE);
            lineUpAdapter.setNewData(data2);
        } else {
            showPageEmpty("");
        }
    }

    /**
     * Every empty state, whichever caller triggers it, hides the list and makes the scroll view
     * fill the viewport so the placeholder can take the full height.
     */
    @Override
    public void showPageEmpty(String des) {
        super.showPageEmpty(des);
        recyclerView.setVisibility(View.GONE);
        scrollView.setFillViewport(true);
    }
}
