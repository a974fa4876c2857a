/*
 * Shows per-set tennis statistics for one match, comparing host and guest side by side in a list
 * under a row of set tabs. The match arrives in the fragment arguments, and initView fills in
 * player names and logos from it. initData then either shows a "not started" placeholder or asks
 * the view model to load. The view model's LiveData feeds onStatisticsResult, which keeps the
 * statistics, builds one tab per set plus a final totals tab, and shows the first set. Tab taps
 * and the initial display both go through updateStatistics, which turns one entry into sixteen
 * labelled rows for the adapter.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsBean;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsUD;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.adapter.TennisMatchStatisticsAdapter;
import com.fennovik.android1.score.ui.detail.vm.TennisMatchStatisticsVM;
import com.fennovik.android1.score.util.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 网球赛事数据分析Fragment
 */
public class TennisMatchStatisticsFragment extends BaseRefreshFragment {
    RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    TennisMatchStatisticsAdapter adapter;

    private SlidingTabLayout tabLayout;
    private TennisMatchStatisticsVM viewModel;
    /**
     * Tab titles, rebuilt on each non-empty result: one per set, then "总盘" last, so titles.size()
     * equals the number of statistics entries.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Read without null checks by initView, initData and loadStatistics.
     */
    MatchItemBean matchItem;

    /**
     * 加载赛事分析数据
     */
    private void loadStatistics() {
        // The result is not returned here; it arrives through viewModel.statistics, observed in
        // bindEvent. Pull-to-refresh also calls this.
        viewModel.loadStatistics(matchItem.getMatchId());
    }

    /**
     * Latest non-empty result: index 0 holds the match totals and index n holds set n, as the tab
     * mapping in bindEvent assumes. It is null until the first result arrives.
     */
    private List<TennisMatchStatisticsBean> statistics;

    /**
     * 赛事分析数据加载回调处理
     *
     * @param result 数据加载结果
     */
    private void onStatisticsResult(LiveDataResult result) {
        // Unchecked cast: the view model must post a List of TennisMatchStatisticsBean as the
        // result data.
        List<TennisMatchStatisticsBean> data = (List<TennisMatchStatisticsBean>) result.getData();
        // 判断如果没有数据，则提示数据为空
        if (data.size() == 0) {
            showPageEmpty("暂无数据");
            return;
        }
        // An empty result returns before this point, so the previous statistics and tabs are left
        // unchanged.
        statistics = data;
        hidePage();
        int size = statistics.size();
        titles.clear();
        // The count is size - 1 because index 0 is the totals entry; e.g. 3 entries give 第一盘 and
        // 第二盘, followed by 总盘.
        for (int i = 0; i < size - 1; i++) {
            titles.add("第" + NumberUtils.toChineseNumber(i + 1) + "盘");
        }
        titles.add("总盘");
        tabLayout.setTitles(titles);
        // Show set one (index 1) when there is at least one set, otherwise the single totals entry
        // at index 0.
        if (statistics.size() > 1) {
            updateStatistics(statistics, 1);
        } else {
            updateStatistics(statistics, 0);
        }
    }

    /**
     * Create the fragment through this factory. initView, initData and loadStatistics all
     * dereference matchItem, so it travels in the arguments, which getIntentData reads before the
     * view is created, also when the system makes the fragment again.
     */
    public static TennisMatchStatisticsFragment newInstance(MatchItemBean matchItem) {
        TennisMatchStatisticsFragment fragment = new TennisMatchStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Arguments are set only by newInstance, and this key must match the one written there.
        setMatchItem(getArguments().getParcelable("matchItem"));
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh on the layout returned by getRefreshLayout reloads the statistics the same
     * way initData does.
     */
    @Override
    protected void onRefreshData() {
        loadStatistics();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tennis_match_statistics;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Binds the views and an empty adapter, then fills the header from matchItem. A side's logo
     * and name are set only when that name is non-empty. When a second (doubles) name is empty,
     * the grandparent of the partner's logo view (host side) or name view (guest side) is cast to
     * LinearLayout and set GONE. The layout must therefore keep those views exactly two levels
     * inside a LinearLayout.
     */
    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);
        recyclerView = findView(R.id.rc_statis);
        tabLayout = findView(R.id.slide_tab);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TennisMatchStatisticsAdapter();
        recyclerView.setAdapter(adapter);

        // 判断主队信息是否存在
        if (!TextUtils.isEmpty(matchItem.getHostTeamName())) {
            // 用图片框架加载主队的头像
            ImageView hostTeamLogo = findView(R.id.v_hostTeamLogo);
            ImgLoadUtil.loadImage(getContext(), matchItem.getHostTeamLogo(), hostTeamLogo);
            // 为主队名称设置数据
            TextView tvHostTeamName = findView(R.id.tv_host_name);
            tvHostTeamName.setText(matchItem.getHostTeamName());
        }
        // 判断主队双打队员信息是否存在
        if (!TextUtils.isEmpty(matchItem.getHostTeamName2())) {
            // 用图片框架加载主队双打队员头像
            ImageView hostTeamLogo2 = findView(R.id.v_hostTeamLogo2);
            ImgLoadUtil.loadImage(getContext(), matchItem.getHostTeamLogo2(), hostTeamLogo2);
            // 加载主队双打队员名字
            TextView tvHostTeamName2 = findView(R.id.tv_host_name2);
            tvHostTeamName2.setText(matchItem.getHostTeamName2());
        } else {
            // 当双打队员不存在时，隐藏界面上的双打队员信息
            View hostTeamLogo2Layout = findView(R.id.v_hostTeamLogo2);
            ((LinearLayout) hostTeamLogo2Layout.getParent().getParent()).setVisibility(View.GONE);
        }

        // 判断客队信息是否存在
        if (!TextUtils.isEmpty(matchItem.getGuestTeamName())) {
            // 加载客队的头像信息
            ImageView guestTeamLogo = findView(R.id.v_guestTeamLogo);
            ImgLoadUtil.loadImage(getContext(), matchItem.getGuestTeamLogo(), guestTeamLogo);
            // 向界面传入客队队名
            TextView guestTeamName = findView(R.id.tv_guest_name);
            guestTeamName.setText(matchItem.getGuestTeamName());
        }
        // 判断客队双打队员信息是否存在
        if (!TextUtils.isEmpty(matchItem.getGuestTeamName2())) {
            // 加载客队双打队员头像信息
            ImageView guestTeamLogo2 = findView(R.id.v_guestTeamLogo2);
            ImgLoadUtil.loadImage(getContext(), matchItem.getGuestTeamLogo2(), guestTeamLogo2);
            // 向界面传入客队双打队员名字
            TextView guestTeamName2 = findView(R.id.tv_guest_name2);
            guestTeamName2.setText(matchItem.getGuestTeamName2());
        } else {
            // 当没有客队双打队员信息时，将该队员信息隐藏
            View guestTeamName2View = findView(R.id.tv_guest_name2);
            ((LinearLayout) guestTeamName2View.getParent().getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        // loadStatistics and bindEvent both dereference viewModel, so this must run before either,
        // and getActivity() must be non-null here.
        viewModel = new TennisMatchStatisticsVM(getActivity().getApplication(), this, getActivity().getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // 赛事状态码为0时，显示空页面提示，否则加载数据
        if (matchItem.getMatchStatusCode() == 0) {
            // No request is made for an unstarted match, but a pull-to-refresh still calls
            // loadStatistics.
            showPageEmpty(AppUtils.getString(R.string.match_not_started));
        } else {
            loadStatistics();
        }
    }

    /**
     * Rebuilds the list from statistics.get(position) as sixteen rows in fixed order, each with a
     * label, a host value and a guest value. An out-of-range position leaves adapterData empty;
     * because setNewData still runs, the list is cleared.
     */
    void updateStatistics(List<TennisMatchStatisticsBean> statistics, int position) {
        List<TennisMatchStatisticsUD> adapterData = new LinkedList<>();
        if (statistics.size() > position) {
            TennisMatchStatisticsBean statisticsBean = statistics.get(position);
            // The last two arguments are "%" on the rate rows and empty on the count rows.
            adapterData.add(new TennisMatchStatisticsUD("ACE- 直接得分", statisticsBean.getHostservedirectscore(), statisticsBean.getGuestservedirectscore(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("双发失误", statisticsBean.getHostdoublehairmistake(), statisticsBean.getGuestdoublehairmistake(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("总得分", statisticsBean.getHosttotalscore(), statisticsBean.getGuesttotalscore(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("一发总球", statisticsBean.getHostfirstcountserve(), statisticsBean.getGuestfirstcountserve(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("一发成功", statisticsBean.getHostfirstcountservesuccess(), statisticsBean.getGuestfirstcountservesuccess(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("一发成功率", statisticsBean.getHostfirstcountserverate(), statisticsBean.getGuestfirstcountserverate(), "%", "%"));
            adapterData.add(new TennisMatchStatisticsUD("二发总数", statisticsBean.getHosttwocountserve(), statisticsBean.getGuesttwocountserve(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("二发成功", statisticsBean.getHosttwoservesuccess(), statisticsBean.getGuesttwoservesuccess(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("二发成功率", statisticsBean.getHosttwocountserverate(), statisticsBean.getGuesttwocountserverate(), "%", "%"));
            adapterData.add(new TennisMatchStatisticsUD("破发总数", statisticsBean.getHostbreakcount(), statisticsBean.getGuestbreakcount(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("破发成功", statisticsBean.getHostbreakscore(), statisticsBean.getGuestbreakscore(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("破发成功率", statisticsBean.getHostbreaksuccessrate(), statisticsBean.getGuestbreaksuccessrate(), "%", "%"));
            adapterData.add(new TennisMatchStatisticsUD("一发得分", statisticsBean.getHostfirstserve(), statisticsBean.getGuestfirstserve(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("一发得分率", statisticsBean.getHostfirstserverate(), statisticsBean.getGuestfirstserverate(), "%", "%"));
            adapterData.add(new TennisMatchStatisticsUD("二发得分", statisticsBean.getHosttwoserve(), statisticsBean.getGuesttwoserve(), "", ""));
            adapterData.add(new TennisMatchStatisticsUD("二发得分率", statisticsBean.getHosttwoserverate(), statisticsBean.getGuesttwoserverate(), "%", "%"));
        }
        adapter.setNewData(adapterData);
    }

    public void setMatchItem(MatchItemBean matchItem) {
        this.matchItem = matchItem;
    }

    @Override
    protected void bindEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 每次切换后，更新数据
                if (statistics != null && position < statistics.size()
                        && !titles.get(position).equals("总盘")) {
                    // Tab p maps to statistics index p + 1 because index 0 holds the totals; with
                    // 3 entries, tab 0 shows index 1 and tab 1 shows index 2. The size check never
                    // excludes a set tab, since titles has one entry per statistics entry.
                    updateStatistics(statistics, position + 1);
                }
                if (titles.get(position).equals("总盘")) {
                    // The last tab, 总盘, maps back to index 0, where the totals are kept.
                    updateStatistics(statistics, 0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The observer is bound to this fragment's lifecycle, so results are delivered only while
        // it is active. Each result rebuilds the tabs and the list.
        viewModel.statistics.observe(this, result -> onStatisticsResult(result));
    }
}
