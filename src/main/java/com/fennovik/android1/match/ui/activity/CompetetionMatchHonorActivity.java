/*
 * Shows a league's honor screen: a header with a logo and counts of first, second and third
 * places, above a list of team info pages, with a title cover that fades in as the list scrolls.
 * initData requests only the honor statistics. Whether that request succeeds or fails, its
 * observer adds the header and then asks for the first team page of 10, whose result goes to the
 * base class through onLoadSuccess or onLoadError. The scroll listener compares the layout
 * manager's vertical offset with the cover height measured after layout, and the ratio of the two
 * sets the cover's alpha.
 */
package com.fennovik.android1.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.data.PageResponse;
import com.fennovik.android1.baselib.widget.OffsetLinearLayoutManager;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRecyclerViewActivity;
import com.fennovik.android1.match.model.CompetetionTeamHonorStatisticsBean;
import com.fennovik.android1.match.model.CompetetionTeamInfoBean;
import com.fennovik.android1.match.ui.adapter.CompetetionTeamHonorAdapter;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;
import com.fennovik.android1.skin.SkinUpdateManager;

public class CompetetionMatchHonorActivity extends BaseRecyclerViewActivity {
    private int sportId;
    private int leagueId;
    private FrameLayout headTitleLayout;
    private View headCover;
    private CompetitionTeamVM viewModel;
    private OffsetLinearLayoutManager layoutManager;
    private CompetetionTeamHonorAdapter adapter2;
    private String teamLogo;
    /**
     * scrollOffset holds the pixel offset from the latest onScrolled call; coverHeight stays 0
     * until the posted measurement in bindViewEvents runs.
     */
    private int scrollOffset;
    private int coverHeight;

    /**
     * getIntentData reads these extras back under the same keys, and a missing int extra falls
     * back to 0 there.
     */
    public static void start(Context context, int leagueId, int sportId, String teamLogo) {
        Intent intent = new Intent(context, CompetetionMatchHonorActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamLogo", teamLogo);
        context.startActivity(intent);
    }

    @Override
    protected void bindViewEvents() {
        findView(R.id.iv_back).setOnClickListener(this::onBackClick);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*dx是水平方向的移动距离,向右移动为正，向左移动为负；dy是竖直方向的移动距离，向上移动为正，向下移动为负；*/
                scrollOffset = layoutManager.computeVerticalScrollOffset(null);
                /*设置标题栏的透明度*/
                /**如果滚动的位置(偏移值)不小于掩盖的封面的高度，说明掩盖的封面已经被滚动完了*/
                if (scrollOffset >= coverHeight) {
                    headCover.setAlpha(1);
                } else if (scrollOffset < coverHeight && scrollOffset > 0) {
                    /**正在滚动掩盖的封面，按照掩盖的封面的高度和其位置(偏移值)的比例去渐变*/
                    headCover.setAlpha((float) scrollOffset / coverHeight);
                } else {
                    headCover.setAlpha(0);
                }
            }
        });
        /**拿到掩盖的封面的高度*/
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                coverHeight = headCover.getMeasuredHeight();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
        teamLogo = getIntent().getStringExtra("teamLogo");
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter2 = new CompetetionTeamHonorAdapter();
        return adapter2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.l_3;
    }

    @Override
    protected void initData() {
        // The team page request is not started here; it is chained from the honorStatistics
        // observer, so the header is added before any list items arrive.
        viewModel.loadHonorStatistics(sportId, leagueId);

    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // The night and day branches differ only in the argument passed to k0.
            ImmersionBar.q0(this)
                    .k0(false)
                    .i(false)
                    .i0(R.color.transparent)
                    .Q(R.color.white)
                    .S(true)
                    .H();
        } else {
            ImmersionBar.q0(this)
                    .k0(true)
                    .i(false)
                    .i0(R.color.transparent)
                    .Q(R.color.white)
                    .S(true)
                    .H();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        headTitleLayout = (FrameLayout) findView(R.id.fl_head_titile);
        headCover = findView(R.id.head_cover);
        setRefreshEnabled(true);
        // Paging past the first page of 10 is turned off here, even though loadMoreData is wired
        // to request the next page.
        setLoadMoreEnabled(false);
    }

    @Override
    protected void initExtraViews() {
        // Team page results are passed straight to the base class helpers together with adapter2.
        viewModel.teamInfoPage.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                onLoadError(msg, adapter2);
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> result) {
                onLoadSuccess(result, adapter2);
            }
        });
        viewModel.honorStatistics.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // A failed statistics request still adds the header, with every count shown as
                // "0", and still loads the first team page, so a statistics error does not block
                // the list.
                super.onError(code, msg);
                addStatisticsHeader(null);
                viewModel.loadTeamInfoPage(sportId, leagueId, getStartPage(), 10);
            }

            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean result) {
                addStatisticsHeader(result);
                viewModel.loadTeamInfoPage(sportId, leagueId, getStartPage(), 10);
            }
        });
    }

    /**
     * Inflates a new header view on every call. A null result shows "0" for all three counts. The
     * champion count comes from firstCount and the other two from secondCount and thirdCount.
     */
    public void addStatisticsHeader(CompetetionTeamHonorStatisticsBean result) {
        View statisticsHeader = LayoutInflater.from(this).inflate(R.layout.j_u, null);
        ImageView ivTeamLogo = statisticsHeader.findViewById(R.id.iv_team_logo);
        ImgLoadUtil.loadAvatarImage(this, teamLogo, ivTeamLogo);
        TextView tvSecondTimes = statisticsHeader.findViewById(R.id.tv_second_times);
        tvSecondTimes.setText(result == null ? "0" : result.secondCount);
        TextView tvChampionTimes = statisticsHeader.findViewById(R.id.tv_champion_times);
        tvChampionTimes.setText(result == null ? "0" : result.firstCount);
        TextView tvThirdTimes = statisticsHeader.findViewById(R.id.tv_third_times);
        tvThirdTimes.setText(result == null ? "0" : result.thirdCount);
        // The header is attached only while the adapter has none, so a later call inflates and
        // fills a view that is never attached.
        if (adapter2 != null && adapter2.getHeaderLayoutCount() == 0) {
            adapter2.addHeaderView(statisticsHeader);
        }
        // The title is set after attaching, and it still shows because statisticsHeader is the
        // same view instance the adapter now holds.
        TextView tvRewardTitle = statisticsHeader.findViewById(R.id.tv_reward_title);
        tvRewardTitle.setText(StringChartEncrypt.jq);
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new OffsetLinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void loadMoreData() {
        // Asks for the page after the current one with the same page size of 10 used for the first
        // request.
        viewModel.loadTeamInfoPage(sportId, leagueId, getNextPage(), 10);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onPageRetry() {

    }
}
