/*
 * Shows a match's index data as a tabbed pager with one IndexSubFragment per index type, plus a
 * full-match or half-match switch. initVM reads the match params, team names and live flag from
 * the arguments bundle. initView builds the tab titles and the sub-fragments from those params.
 * bindEvent wires the reload triggers: the radio group, pull-to-refresh, bus events and retry.
 * Each reload goes through loadData to IndexVM.loadIndex, and the result observer splits the
 * returned map by key across the sub-fragments, using the shared half flag.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.api.entity.RefreshIndexListEvent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.adapter.IndexPagerAdapter;
import com.fennovik.android1.score.ui.detail.vm.IndexVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 指数
 */

public class IndexFragment extends BaseRefreshFragment {
    /**
     * Keys of the arguments bundle; newInstance writes them and initVM reads them back with
     * defaults.
     */
    private static final String KEY_ARGUMENTS = "params";
    private static final String KEY_GUEST_NAME = "guestName";
    private static final String KEY_HOST_NAME = "hostName";
    private static final String KEY_MATCH_LIVING = "matchLiving";
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private IndexVM viewModel;
    private IndexParams params;
    /**
     * The fourth sub-fragment is created only when matchType is 1 and otherwise stays null, which
     * is why the result observer checks the same matchType before using it.
     */
    private IndexSubFragment firstSubFragment;
    private IndexSubFragment secondSubFragment;
    private IndexSubFragment thirdSubFragment;
    private IndexSubFragment fourthSubFragment;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * False means full match and true means half. The radio group sets it, loadIndex receives it,
     * each sub-fragment gets it with its data, and createParams copies it into the sub-fragment
     * params at creation time, when it is still false.
     */
    private boolean half = false;
    /**
     * Set only by newInstance. When it is null, createParams and loadData fall back to the copies
     * kept in the arguments bundle.
     */
    private MatchItemBean matchItem;
    private String guestName = "";
    private String hostName = "";
    private boolean matchLiving;

    /**
     * Reads this.params, so it must run after initVM has set it. When matchItem is null, both team
     * names come from the arguments bundle.
     */
    private IndexParams createParams(int indexType) {
        IndexParams params = new IndexParams();
        params.setMatchType(this.params.getMatchType());
        params.setHalf(half);
        params.setGuestName(matchItem == null ? guestName : matchItem.getGuestTeamName());
        params.setHostName(matchItem == null ? hostName : matchItem.getHostTeamName());
        params.setMatchTime(this.params.getMatchTime());
        params.setMatchId(this.params.getMatchId());
        params.setIndexType(indexType);
        return params;
    }

    /**
     * An id other than rb_all or rb_half leaves half unchanged but still reloads with the page
     * loading view.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_all) {
            half = false;
        } else if (checkedId == R.id.rb_half) {
            half = true;
        }
        loadData(true);
    }

    /**
     * 创建实例
     *
     * @param params IndexParams
     * @return IndexFragment
     */
    public static IndexFragment newInstance(IndexParams params, MatchItemBean matchItem) {
        IndexFragment fragment = new IndexFragment();
        // matchItem is kept in this field, and the values read from it also travel in the arguments bundle.
        fragment.matchItem = matchItem;
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ARGUMENTS, params);
        if (matchItem != null) {
            bundle.putString(KEY_GUEST_NAME, matchItem.getGuestTeamName());
            bundle.putString(KEY_HOST_NAME, matchItem.getHostTeamName());
            bundle.putBoolean(KEY_MATCH_LIVING, matchItem.isMatchLiving());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void refreshData() {
        // Pull-to-refresh reloads without showing the page loading view.
        loadData(false);
    }

    @Override
    protected void bindEvent() {
        //30s一次的轮询刷新
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class)
                .observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {
                        loadData(false);
                    }
                });
        LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class)
                .observe(this, new Observer<RefreshIndexListEvent>() {
                    @Override
                    public void onChanged(RefreshIndexListEvent refreshIndexListEvent) {
                        // A null viewPager means initView has not run yet, so the event is
                        // dropped. Otherwise the reload waits 300 ms and then shows the loading
                        // view.
                        if (viewPager != null) {
                            viewPager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData(true);
                                }
                            }, 300);
                        }
                    }
                });
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        // After a login the index list is reloaded with the loading view.
                        loadData(true);
                    }
                });
        viewModel.indexResult.observe(this, new Observer<LiveDataResult<Map<String, List<MatchIndex>>>>() {
            @Override
            public void onChanged(LiveDataResult<Map<String, List<MatchIndex>>> indexList) {
                // Both loading indicators are hidden before the outcome is checked, so they close
                // on success and on error alike.
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.p();
                if (indexList.isSuccessed()) {
                    // Each key feeds the tab whose params carry the matching index type: "001"
                    // goes to the fragment built with createParams(1), and "009" goes to the one
                    // built with createParams(9). Every list passes through DefaultV.orEmpty
                    // first.
                    Map<String, List<MatchIndex>> map = indexList.getData();
                    firstSubFragment.setIndexData(DefaultV.orEmpty(map.get("001")), half);
                    secondSubFragment.setIndexData(DefaultV.orEmpty(map.get("002")), half);
                    thirdSubFragment.setIndexData(DefaultV.orEmpty(map.get("003")), half);
                    if (params.getMatchType() == 1) {
                        fourthSubFragment.setIndexData(DefaultV.orEmpty(map.get("009")), half);
                    }
                } else {
                    // The error page's retry listener, set in initView, reloads through
                    // loadData(true).
                    showPageError(indexList.getErrorMsg());
                }
            }
        });
        ((RadioGroup) findView(R.id.radio_group)).setOnCheckedChangeListener(
                (group, checkedId) -> onRadioChecked(group, checkedId));
        VibratorManager.INSTANCE.attachFeedback(findView(R.id.radio_group), tabLayout);
    }

    /**
     * 开始加载数据
     */
    protected void loadData(boolean dialog) {
        if (dialog) {
            showPageLoading();
        }
        // With no matchItem, the live flag saved in the arguments bundle is used.
        viewModel.loadIndex(params.getMatchId(), matchItem != null ? matchItem.isMatchLiving() : matchLiving,
                half);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ur;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The first load shows no page loading view.
        loadData(false);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model comes from the base class's getViewModel before any arguments are read.
        viewModel = getViewModel(IndexVM.class);
        // Missing entries take defaults: both names become "" and matchLiving becomes false.
        if (getArguments() != null) {
            guestName = getArguments().getString(KEY_GUEST_NAME, "");
            hostName = getArguments().getString(KEY_HOST_NAME, "");
            matchLiving = getArguments().getBoolean(KEY_MATCH_LIVING, false);
            Serializable serializable = getArguments().getSerializable(KEY_ARGUMENTS);
            // params is kept only when the stored value is an IndexParams. Otherwise the fallback
            // below creates an empty one, so later reads of params never hit null.
            if (serializable != null && serializable instanceof IndexParams) {
                params = ((IndexParams) serializable);
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);
        initRefreshLayout();
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        // The number of titles must match the number of fragments given to the adapter. For
        // example, matchType 1 gives four titles and four fragments, while types 2 and 3 and any
        // other value give three of each.
        List<String> titles = new ArrayList<>();
        if (params.getMatchType() == 2) {
            titles.add(StringChartEncrypt.rang_f);
            titles.add("\u80dc\u8d1f");
            titles.add("\u603b\u5206");
        } else if (params.getMatchType() == 3) {
            titles.add(StringChartEncrypt.rang_f);
            titles.add("\u80dc\u8d1f");
            titles.add("\u603b\u5206");
        } else if (params.getMatchType() == 1) {
            titles.add(StringChartEncrypt.rang_q);
            titles.add(StringChartEncrypt.sh_p_fu);
            titles.add(StringChartEncrypt.da_x);
            titles.add("\u89d2\u7403");
        } else {
            titles.add(StringChartEncrypt.rang_f);
            titles.add("\u80dc\u8d1f");
            titles.add("\u603b\u5206");
        }

        // The index types 1, 2, 3 and 9 line up with the result keys "001", "002", "003" and "009"
        // used in bindEvent. createParams needs params from initVM here.
        firstSubFragment = IndexSubFragment.newInstance(createParams(1));
        secondSubFragment = IndexSubFragment.newInstance(createParams(2));
        thirdSubFragment = IndexSubFragment.newInstance(createParams(3));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(firstSubFragment);
        fragments.add(secondSubFragment);
        fragments.add(thirdSubFragment);
        if (params.getMatchType() == 1) {
            fourthSubFragment = IndexSubFragment.newInstance(createParams(9));
            fragments.add(fourthSubFragment);
        }
        IndexPagerAdapter adapter = new IndexPagerAdapter(getChildFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, every sub-fragment stays attached once created,
        // so the result observer can fill tabs that are not visible.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.t(viewPager, titles);
        // The pager always opens on the first tab.
        viewPager.setCurrentItem(0);
        // A tap on the error placeholder reloads with the page loading view.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {}
}
