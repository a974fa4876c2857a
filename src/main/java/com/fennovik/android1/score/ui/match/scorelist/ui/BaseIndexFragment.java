/*
 * Base for a score screen's paged tab host: subclasses supply the sport type, tab titles and list
 * fragments, and this class wires them into a ViewPager with a sliding tab strip. The selected tab
 * is saved by title in TagIndexManager slot 3 and restored 800 ms after setup, on resume and on a
 * tab-change event. Selecting a page pushes its filter, period and date into MatchHomeDataManager
 * and refreshes that page. A badge on the filter tab shows the followed-match count, which is
 * loaded off the main thread and reloaded after login, logout, collect events and schedule loads.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.filter.MatchFilterActivity;
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.common.event.MatchAttentionEvent;
import com.fennovik.android1.score.common.event.MatchCollectEvent;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.score.ScoreUtils;
import com.fennovik.android1.score.ui.match.scorelist.vm.FollowedVM;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.TagIndexManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndexFragment extends BaseFragment {

    /**
     * Loads the followed schedule; it is created in initVM, so it is null until that runs.
     */
    protected FollowedVM followedVM;

    private PlaceholderView placeholderView;
    ViewPager viewPager;
    SlidingTabLayout slidingTabLayout;
    private ImageView filterButton;
    /**
     * Pages shown by the pager, index-aligned with tabTitles; initData refills both lists
     * together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the selected page. Page selection, the tab strip listener and restoreTabIndex write
     * it; the badge and filter-tab checks read it.
     */
    int currentTab = 0;
    /**
     * Badge on the filter tab. It stays null when there are no more titles than the filter tab
     * index, and then every badge method returns without doing anything.
     */
    protected MsgView filterBadgeView;
    /**
     * Runs the delayed tab restores; it is set in initVM, which must run before initData, onResume
     * or a tab-change event use it.
     */
    private Handler handler;

    {
        // The observer fields are declared further down without initializers, so these assignments
        // are not overwritten. They must exist before bindEvent registers them.
        logoutObserver = this::onLogout;
        loginObserver = this::onUserLogin;
    }

    protected abstract int getScoreType();

    protected abstract List<String> createTabTitles();

    protected abstract List<BaseRefreshFragment> createTabFragments();

    /**
     * A null value from the event bus counts as false.
     */
    private static void updateInScoreState(Boolean state) {
        state = state == null ? false : state;
        MatchHomeDataManager.getInstance().setNeedsRefresh(state);
    }

    /**
     * After 800 ms, restores the saved tab, writes its title back to slot 3 and moves the tab
     * strip to the same index.
     */
    private void onChangeTabEvent(Object o){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreTabIndex(),false);
                TagIndexManager.getInstance().setSelectedTab(3,
                        tabTitles.get(currentTab), false);
                slidingTabLayout.setCurrentTab(currentTab);
            }
        },800);
    }

    private void onSettingsClick(View view) {
        ScoreUtils.startSetActivity(getScoreType(), getActivity());
    }

    /**
     * Hides the badge, then reloads the followed schedule without a loading state unless the
     * filter tab is showing.
     */
    private void onLogout(LogoutEvent event) {

        updateFilterBadge(false);
        if (currentTab != getFilterTabIndex()) {
            followedVM.loadSchedule(getScoreType(), getAttentionType(), getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    private void onUserLogin(UserInfo userInfo) {
        if (currentTab != getFilterTabIndex()) {
            followedVM.loadSchedule(getScoreType(), getAttentionType(), getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    /**
     * Esports types (esport, LOL, DOTA, CS, KOG) follow show directly. Other types show the badge
     * only when football video is enabled and the tab is not special, and hide it in every other
     * case.
     */
    private void updateFilterBadge(boolean show) {
        if (null == filterBadgeView) {
            return;
        }

        if (getScoreType() == MatchEnum.E_SPORT.code ||
                getScoreType() == MatchEnum.LOL.code ||
                getScoreType() == MatchEnum.DOTA.code ||
                getScoreType() == MatchEnum.CS.code ||
                getScoreType() == MatchEnum.KOG.code
        ) {
            if (show) {
                filterBadgeView.setVisibility(View.VISIBLE);
            } else {
                filterBadgeView.setVisibility(View.GONE);
            }
        } else {
            if (MatchFootballConfig.isFootballVideoEnabled() && !isSpecialTab()) {
                if (show) {
                    filterBadgeView.setVisibility(View.VISIBLE);
                } else {
                    filterBadgeView.setVisibility(View.GONE);
                }
            } else {
                filterBadgeView.setVisibility(View.GONE);
            }
        }
    }

    public void onAttentionCountChanged(AttentionCountEvent event) {
        // Only events for this score type with league -1 change the badge.
        if (event.sportType == getScoreType() && null != filterBadgeView && event.leagueId == -1) {
            updateBadgeCount(event.count);
        }
    }

    /**
     * Returns null when the pages are not yet created or currentTab is past the end of the list.
     */
    public Fragment getCurrentFragment() {
        int size = fragments.size();
        if (size <= currentTab) {
            return null;
        }
        return fragments.get(currentTab);

    }

    /**
     * Looks up the saved title and also stores the result in currentTab. A missing title makes
     * indexOf return -1, which is clamped to 0. With titles [A, B, C], a saved B gives 1 and a
     * saved D gives 0.
     */
    public int restoreTabIndex() {

        String value = TagIndexManager.getInstance().getSelectedTab(3);
        if (TextUtils.isEmpty(value) || tabTitles.size() <= 0) {
            currentTab = 0;
        } else {
            currentTab = tabTitles.indexOf(value);
            currentTab = currentTab > 0 ? currentTab : 0;

        }
        return currentTab;
    }

    protected int getAttentionType() {
        // 1 when the match sort setting is on, otherwise 2; every schedule load here passes this
        // value.
        return Constants.ScoreSetConstant.Companion.isMatchSort() ? 1 : 2;
    }

    public String getCurrentTabTitle() {
        int size = tabTitles.size();
        if (size <= currentTab) {
            return null;
        }
        return tabTitles.get(currentTab);
    }

    @Override
    protected void bindEvent() {
        // These bus subscriptions follow the fragment's lifecycle. The tab-change subscription at
        // the end follows the view's lifecycle owner instead.
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                .observe(this, new Observer<MatchAttentionEvent>() {
                    @Override
                    public void onChanged(@Nullable MatchAttentionEvent matchAttentionEvent) {
                        onMatchAttentionChanged(matchAttentionEvent);
                    }
                });
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                .observe(this, new Observer<AttentionCountEvent>() {
                    @Override
                    public void onChanged(@Nullable AttentionCountEvent event) {
                        onAttentionCountChanged(event);
                    }
                });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, new Observer<MatchCollectEvent>() {
                    @Override
                    public void onChanged(@Nullable MatchCollectEvent matchCollectEvent) {
                        loadFollowedCount();
                    }
                });
        // A static method reference, so it only touches MatchHomeDataManager and never this
        // fragment.
        LiveEventBus.get("inthe_score", Boolean.class)
                .observe(this, BaseIndexFragment::updateInScoreState);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TagIndexManager.getInstance().setSelectedTab(3,
                        tabTitles.get(position), false);
                // For type 1, pages 0, 1, 2 and 5 post true on the football tab-change key; every
                // other case posts false.
                if (getScoreType() == 1&&(position==0||position==1||position==2||position==5)){
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                }else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                }
                // The position is also kept in shared preferences, separate from the title saved
                // in slot 3.
                SpUtil.putInt("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED", position);
                Fragment fragment = fragments.get(position);
                // This is set before updateFilterButtonVisibility below, which reads currentTab
                // through isFilterTab.
                currentTab = position;
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(position == 0);
                if (fragment != null && fragment instanceof BaseScoreListFragment) {
                    BaseScoreListFragment scoreListFragment = (BaseScoreListFragment) fragment;
                    String date = scoreListFragment.getTodayDate();
                    MatchHomeDataManager.getInstance().getCurrMatch().currentFilter = scoreListFragment.tabIndex;
                    MatchHomeDataManager.getInstance().setCurrMatchState(getScoreType());
                    // Maps page to period. For types 1 and 2, pages 0, 1, 2, 3 and 4 give periods
                    // 0, 5, 2, 1 and 3. For other types, pages 0 and 1 give 0, page 2 gives 1 and
                    // page 3 gives 3. Any other page keeps the previous period; for example, page
                    // 5 of type 1.
                    if (getScoreType() == 1 || getScoreType() == 2) {
                        if (position == 0) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(2);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(1);
                        } else if (position == 4) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(3);
                        }else if (position == 1) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(5);
                        }
                    } else {
                        if (position == 0 || position == 1) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(1);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setCurrMatchPeriod(3);
                        }
                    }
                    MatchHomeDataManager.getInstance().setCurrMatchTime(date);
                    scoreListFragment.refreshData(RefreshType.TAB_LOADING);
                    updateFilterButtonVisibility();

                }
                // On the filter tab the badge is hidden. On other tabs it returns only if the text
                // last written by updateBadgeCount is non-blank and not "0", such as "3" or "99+".
                if (position == getFilterTabIndex()) {
                    updateFilterBadge(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);
                } else {
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);
                    AppCompatTextView badgeView = filterBadgeView;
                    if (badgeView == null) {
                        return;
                    }
                    String badgeText = badgeView.getText().toString();
                    boolean updateBadge = !TextUtils.isEmpty(badgeText) && badgeText.trim().length() > 0 && !"0".equals(badgeText);
                    updateFilterBadge(updateBadge);
                }

            }
        });
        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").observe(this.getViewLifecycleOwner(),
                event -> onChangeTabEvent(event));
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return slidingTabLayout;
    }

    public boolean isFilterTab() {
        // True on the filter tab (5 by default), on the default tab (1 by default), or when a
        // subclass marks the tab as special.
        return currentTab == getFilterTabIndex() || currentTab == getDefaultTabIndex() || isSpecialTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_k4;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Both lists are cleared first, so a repeated call does not add duplicate tabs; titles and
        // fragments must have the same length.
        tabTitles.clear();
        fragments.clear();
        tabTitles.addAll(createTabTitles());
        fragments.addAll(createTabFragments());
        CommonFragmentStateAdapter fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        slidingTabLayout.t(viewPager, tabTitles);
        // The offscreen limit equals the page count, so every page stays alive and switching tabs
        // does not recreate list fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The saved tab is selected 800 ms later rather than at once; onResume and tab-change
        // events use the same delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreTabIndex(), false);
            }
        }, 800);
        // The badge is set up only when the filter tab exists; with fewer titles, filterBadgeView
        // stays null.
        if (tabTitles.size() > getFilterTabIndex()) {
            filterBadgeView = slidingTabLayout.getMsgView(getFilterTabIndex());
            filterBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            filterBadgeView.setTextColor(SkinCompatResources.c(filterBadgeView.getContext(), R.color.color_skin_txt));
            filterBadgeView.setMinWidth((int) AppUtils.getDimension(R.dimen.dp_14));
            filterBadgeView.setGravity(Gravity.CENTER);
            filterBadgeView.setBackgroundColor(SkinCompatResources.c(filterBadgeView.getContext(), R.color.color_theme_text_color));
            filterBadgeView.setCornerRadius((int) AppUtils.getDimension(R.dimen.dp_7));
            filterBadgeView.setStrokeWidth(0);
            filterBadgeView.setPadding((int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1), (int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1));
            slidingTabLayout.r(getFilterTabIndex(), (int) AppUtils.getDimension(R.dimen.dp_5), (int) AppUtils.getDimension(R.dimen.dp_3));
        }

        loadFollowedCount();

        // Type 1 skips the first followed-schedule load here; other types load it with -1 as the
        // layout argument.
        if (getScoreType() != 1) {
            followedVM.loadSchedule(getScoreType(), getAttentionType(), -1, RefreshType.NO_LOADING);
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        handler = new LifecycleHandler(this);
        // followedVM and handler are usable only after this runs; initData, onResume and the login
        // and logout handlers depend on them.
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    /**
     * Index of the tab that carries the followed-count badge; subclasses may override it together
     * with getDefaultTabIndex.
     */
    protected int getFilterTabIndex() {
        return 5;
    }

    protected int getDefaultTabIndex() {
        return 1;
    }

    /**
     * Subclasses return true to keep the badge hidden for non-esports types and to make
     * isFilterTab true.
     */
    public boolean isSpecialTab() {
        return false;
    }

    @Override
    protected void initView() {
        getView().setBackgroundColor(Color.TRANSPARENT);
        getView().setBackgroundColor(AppUtils.getColor(R.color.transparent));
        viewPager = (ViewPager) findView(R.id.viewPagerScore);
        slidingTabLayout = (SlidingTabLayout) findView(R.id.slidingTabLayout);
        slidingTabLayout.setSnapOnTabClick(true);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        filterButton = (ImageView) findView(R.id.ivMatchFilter);
        // the filter is chosen for the page shown (its page type keys the saved filter)
        filterButton.setOnClickListener(v -> MatchFilterActivity.start(getActivity(), getScoreType(),
                getCurrentFragment() instanceof BaseScoreListFragment ? ((BaseScoreListFragment) getCurrentFragment()).getPageType() : 0,
                MatchHomeDataManager.getInstance().getCurrMatch().time, ""));
        View setView = findView(R.id.tvSet);
        // INVISIBLE rather than GONE keeps the settings view's space in the layout when it is
        // hidden.
        setView.setVisibility(isSettingsVisible() ?
                View.VISIBLE : View.INVISIBLE);
        setView.setOnClickListener(this::onSettingsClick);
        // Only the b callback acts: it records the position in currentTab and posts true on the
        // toast key. a does nothing.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                currentTab = position;
                LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
            }
        });

    }

    protected abstract boolean isSettingsVisible();

    @SuppressLint("CheckResult")
    protected void loadFollowedCount() {
        // The lookup runs on a new thread and the count is applied on the main thread. A logged-in
        // user is looked up by user id with an empty device id; otherwise the lookup uses the
        // device id with an empty user id. A null list counts as 0.
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull String x) {
                        String userId = "";
                        String deviceId = "";
                        UserInfo userInfo = LoginManager.getUserInfo();
                        if (userInfo != null) {
                            userId = BaseHttpApi.loadUserId();
                        } else {
                            deviceId = BaseHttpApi.getDeviceId();
                        }
                        return FollowedRepository.getFollowedIds(userId, deviceId, getScoreType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(final List<String> ids) throws Exception {
                        updateBadgeCount(ids == null ? 0 : ids.size());
                    }
                });
    }


    public void onMatchAttentionChanged(MatchAttentionEvent event) {
        // Jumps to the first page when the event's matchId equals this fragment's score type.
        if (event.matchId == this.getScoreType()) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public void updateFilterButtonVisibility() {
        // Posts false (do not hide) on filter tabs and true on all other tabs.
        if (isFilterTab()) {
            LiveEventBus.get("key_hide_filter_button").post(false);
        } else {
            LiveEventBus.get("key_hide_filter_button").post(true);
        }
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // Each successful schedule load refreshes the badge count; errors get only the default
        // handling.
        followedVM.scheduleList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                loadFollowedCount();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restores the tab again after 800 ms, so the page follows whatever title slot
        // 3 holds at that moment.
        VibratorManager.INSTANCE.attachFeedback(slidingTabLayout);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreTabIndex(), false);
            }
        }, 800);
    }

    private Observer<LogoutEvent> logoutObserver;
    private Observer<UserInfo> loginObserver;

    /**
     * Shows the badge only for a positive count while another tab is selected, but always writes
     * the text, so onPageSelected can decide later. For example, 150 shows "99+", 7 shows "7", and
     * 0 writes "0" and hides the badge.
     */
    protected void updateBadgeCount(int count) {
        if (null == filterBadgeView) {
            return;
        }
        if (count > 0 && currentTab != getFilterTabIndex()) {
            updateFilterBadge(true);
        } else {
            updateFilterBadge(false);
        }
        if (count > 99) {
            filterBadgeView.setText("99+");
        } else {
            filterBadgeView.setText(String.valueOf(count));
        }
        if (count <= 0) {
            updateFilterBadge(false);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
