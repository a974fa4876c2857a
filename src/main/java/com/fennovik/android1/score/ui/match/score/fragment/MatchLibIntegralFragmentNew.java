/*
 * Shows a season's score tables inside the match library detail screen. It asks MatchLibIntegralVM
 * for the season's groups, builds one selectable tab per group, and shows each group in a child
 * fragment inside fl_integral_container. Groups with promotionFlag set get a
 * MatchLibIntegralFragmentNewTaoTai, and the others get a MatchLibIntegralFragmentNewSub. A
 * floating type tab picks the table type, which goes to the current Sub fragment and to fragments
 * opened later by tab clicks. seasonId comes from the host activity and is replaced by
 * season-select events on LiveEventBus, each of which reloads the tabs; a child's hide-loading
 * event clears this page's loading state.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.api.data.HidePageLoading;
import com.fennovik.android1.baselib.api.data.IntegralTabBean;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.AnimUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.fennovik.android1.score.ui.match.widget.MatchFloatTab;
import com.fennovik.android1.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MatchLibIntegralFragmentNew extends BaseRefreshIntervalFragment {

    /**
     * Season whose groups are loaded. It is set from the host activity in getIntentData, replaced
     * by season-select events, and stays null under a host that is not a MatchLibDetailActivity.
     */
    private  String seasonId;
    /**
     * Table type chosen on the floating tab (1 to 5, or 10 to 12). Tabs opened by a click use it,
     * while the first tab shown after each load always gets type 1.
     */
    private  int matchType = 1;

    /**
     * Passed unchanged into each newly created child fragment; a season switch does not update it.
     */
    private  String recentlySeasonId;
    private  int sportType = 1;

    private LinearLayout tabContainer;
    private FrameLayout integralContainer;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private MatchFloatTab matchFloatTab;
    protected LifecycleHandler lifecycleHandler;

    //积分数据页面
    private Fragment currentFragment;
    private MatchLibIntegralVM viewModel;


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    protected void refreshData() {
        // Refresh reloads only the group list; children are then created or reloaded through
        // populateTabs when it arrives.
        viewModel.loadIntegralTabs(seasonId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_integral_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
            recentlySeasonId = getArguments().getString("recentlySeasonId");
        }
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_integral_refresh_layout);
        refreshLayout.N(getRefreshListener());

        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tabContainer = (LinearLayout) findViewById(R.id.ll_tab_container);
        integralContainer = (FrameLayout) findViewById(R.id.fl_integral_container);

        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        matchFloatTab = (MatchFloatTab) findViewById(R.id.matchFloatTabIntegral);
        matchFloatTab.setSportType(sportType);

        // A drag hides the floating tab. On release it comes back animated, but only while
        // pendingFloatAnim is set. Returning false leaves the scrolling itself to the
        // NestedScrollView.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_SCROLL:
                    case MotionEvent.ACTION_MOVE: {
                        matchFloatTab.setVisibility(View.GONE);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:{
                        if(pendingFloatAnim){
                            animateFloatTab();
                        }
                        break;
                    }
                }
                return false;
            }
        });
        // Pull-to-refresh is off; reloads come from initData, season events and tab clicks.
        setRefreshEnabled(false);
    }


    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadIntegralTabs(seasonId);
    }

    /**
     * True while a non-promotion group is shown. showTabFragment sets it, and the touch listener
     * reads it so the floating tab reappears only for ordinary tables.
     */
    private boolean pendingFloatAnim = false;

    //显示Fragment
    private void showTabFragment(final String groupId, final String tabName, int type, boolean pro) {

        // Promotion groups hide the floating tab below and keep it hidden after scrolling, since
        // the type switch drives MatchLibIntegralFragmentNewSub.reloadByType.
        pendingFloatAnim = !pro;

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Child fragments are keyed by tab name. Two groups with the same name share one fragment,
        // and an existing one of the same kind is updated and reloaded instead of being added again.
        Fragment fragment = childFragmentManager.findFragmentByTag(tabName);
        // A fragment under this tag but of the other kind, for example a Sub where a promotion
        // group now needs a TaoTai, is removed in this transaction. currentFragment is cleared so
        // the hide step below skips it.
        if (fragment != null && (pro ? !(fragment instanceof MatchLibIntegralFragmentNewTaoTai)
                : !(fragment instanceof MatchLibIntegralFragmentNewSub))) {
            transaction.remove(fragment);
            if (fragment == this.currentFragment) {
                this.currentFragment = null;
            }
            fragment = null;
        }
        if(!pro){
            if (fragment == null) {
                fragment = MatchLibIntegralFragmentNewSub.newInstance(groupId, seasonId, recentlySeasonId, type, tabName, sportType);
                transaction.add(R.id.fl_integral_container, fragment, tabName);
            } else {
                // A reused fragment gets the new group, season and type and reloads at once; its
                // recentlySeasonId and tab name stay as first created.
                MatchLibIntegralFragmentNewSub sub = (MatchLibIntegralFragmentNewSub)fragment;
                sub.updateTabParams(groupId, seasonId, type, sportType);
                sub.initData();
            }
        }else {
            matchFloatTab.setVisibility(View.GONE);
            if(fragment == null){
                fragment = MatchLibIntegralFragmentNewTaoTai.newInstance(groupId, seasonId, recentlySeasonId, type, tabName, sportType);
                transaction.add(R.id.fl_integral_container, fragment, tabName);
            }else{
                MatchLibIntegralFragmentNewTaoTai sub = (MatchLibIntegralFragmentNewTaoTai)fragment;
                sub.updateTabParams(groupId, seasonId, type, sportType);
                sub.initData();
            }
        }

        // Only one child is visible at a time. The previous one is hidden, not removed, so its
        // views and data stay in memory for a switch back.
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }
        transaction.show(fragment);
        currentFragment = fragment;
        // Allowing state loss lets this run from LiveData and click callbacks after
        // onSaveInstanceState, at the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    //更新页面数据
    private void populateTabs(final List<IntegralTabBean> tabs) {
        // Rebuilds the tab bar from scratch on each load, so tabs from a previous season never
        // remain.
        if (tabs != null && tabs.size() > 0) {
            tabContainer.removeAllViews();
            LinearLayout.LayoutParams params;
            int tabsSize = tabs.size();

            // With a single group the tab bar is hidden and that group's table is shown directly
            // with type 1.
            if (tabsSize == 1) {
                tabContainer.setVisibility(View.GONE);
                showTabFragment(tabs.get(0).getGroupId(), tabs.get(0).getGroupName(), 1, tabs.get(0).promotionFlag);
            } else {
                TextView textView;
                int screenWidth = ScreenUtils.getScreenWidth();
                for (int i = 0; i < tabsSize; i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_integral_tab, null);
                    textView = (TextView) view;
                    textView.setText(tabs.get(i).getGroupName());
                    if (i == 0) {
                        textView.setSelected(true);
                        // The first tab is shown during the build with type 1, whatever matchType
                        // currently holds.
                        showTabFragment(tabs.get(i).getGroupId(), tabs.get(i).getGroupName(), 1, tabs.get(i).promotionFlag);
                    } else {
                        textView.setSelected(false);
                    }
                    // Up to four tabs share the screen width, each screenWidth / tabsSize minus
                    // dp2px(16f); for example, 1080 px over 3 tabs gives 360 minus that gap. With
                    // five or more tabs, each is dp2px(100f) wide.
                    if (tabsSize <= 4) {
                        params = new LinearLayout.LayoutParams(screenWidth / tabsSize - DpUtil.dp2px(16f), DpUtil.dp2px(32f));
                    } else {
                        params = new LinearLayout.LayoutParams(DpUtil.dp2px(100f), DpUtil.dp2px(32f));
                    }
                    // Every tab gets a left margin and only the last also gets a right one, so
                    // gaps between tabs are not doubled.
                    params.leftMargin = DpUtil.dp2px(12f);
                    if (i == tabsSize - 1) {
                        params.rightMargin = DpUtil.dp2px(12f);
                    }
                    textView.setLayoutParams(params);
                    tabContainer.addView(textView);

                    final int position = i;
                    textView.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            VibratorManager.INSTANCE.vibrate();
                            // A click shows the group with the current matchType, so a type picked
                            // on the floating tab carries over to the next group.
                            showTabFragment(tabs.get(position).getGroupId(), tabs.get(position).getGroupName(), matchType, tabs.get(position).promotionFlag);
                            selectTab(position);
                        }
                    });
                }
                tabContainer.setVisibility(View.VISIBLE);
            }
        } else {
            tabContainer.setVisibility(View.GONE);
            matchFloatTab.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
        }
    }

    //选中tab处理
    private void selectTab(int position) {
        // Marks only the child at position as selected and clears the rest; children are cast to
        // TextView, matching what populateTabs adds.
        if (tabContainer == null || tabContainer.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView textView = (TextView) tabContainer.getChildAt(i);
            if (i == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    protected void bindEvent() {

        viewModel.integralTabLiveData.observe(this, new Observer<LiveDataResult<List<IntegralTabBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IntegralTabBean>> result) {
                // Any result, success or not, ends both the dialog and the page loading states.
                hideDialogLoading();
                hidePageLoading();

                // A non-null list, even an empty one, goes to populateTabs, which shows its own
                // empty page. A missing result or list shows the result's error message when there
                // is a result.
                if(result != null && result.getData() != null){
                    List<IntegralTabBean> list = result.getData();
                    populateTabs(list);
                }else if(result == null || result.getData() == null){
                    if(result != null){
                        showPageEmpty(result.getErrorMsg());
                    }else{
                        showPageEmpty();
                    }
                    tabContainer.setVisibility(View.GONE);
                    matchFloatTab.setVisibility(View.GONE);
                }
            }
        });

        //处理浮动tab切换
        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String tabName, int tabId) {
                // Maps the floating tab's id to a table type: 1 to 5 for football and 10 to 12 for
                // basketball. An id matching none leaves matchType as it was, and the current
                // fragment still reloads with it.
                if (tabId == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    matchType = 1;
                } else if (tabId == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    matchType = 2;
                } else if (tabId == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    matchType = 3;
                } else if (tabId == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    matchType = 4;
                } else if (tabId == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    matchType = 5;
                } else if (tabId == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    matchType = 10;
                } else if (tabId == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    matchType = 11;
                } else if (tabId == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    matchType = 12;
                }
                ((MatchLibIntegralFragmentNewSub)currentFragment).reloadByType(matchType);
            }
        });

        // The Sub fragment posts this when its scores arrive, so this page's loading ends once a
        // table is shown.
        LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).observe(this, new Observer<HidePageLoading>() {
            @Override
            public void onChanged(HidePageLoading hidePageLoading) {
                hideDialogLoading();
                hidePageLoading();
            }
        });

        //监听赛季切换事件
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason data) {
                // Events without a season id are ignored; otherwise the season is switched and its
                // groups are reloaded.
                if(data != null && !TextUtils.isEmpty(data.getSeasonId())){
                    seasonId = data.getSeasonId();
                    // The full-page loader is shown only when the event's tab name equals this
                    // literal; other events reload silently.
                    if("积分".equals(data.getTabName())){
                        showPageLoading();
                    }
                    viewModel.loadIntegralTabs(seasonId);
                }
            }
        });
    }


    /**
     * index is stored as the sport type. seasonId is not passed in but read from the host
     * activity.
     */
    public static MatchLibIntegralFragmentNew newInstance(int index, String recentlySeasonId) {
        MatchLibIntegralFragmentNew fragment = new MatchLibIntegralFragmentNew();
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", index);
        args.putString("recentlySeasonId", recentlySeasonId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing before initView has set matchFloatTab.
     */
    private void animateFloatTab() {
        if(matchFloatTab != null){
            AnimUtil.showWithAnim(matchFloatTab, 50L);
        }
    }
}
