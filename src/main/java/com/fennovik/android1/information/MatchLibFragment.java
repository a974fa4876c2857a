/*
 * Shows a row of sport tabs and, under it, the league groups of the chosen sport. Clicking a tab
 * records sportIndex, marks the tab and reloads. loadGroups asks that tab's view model, and each
 * model's groupsResult is observed with its tab index, so showGroups keeps only the answer for the
 * tab still chosen. Tabs 0 and 1 load by index. Tab 2 (e-sports) loads with the kept followed
 * leagues and reloads on every resume, so follows changed elsewhere show.
 */
package com.fennovik.android1.information;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.HotScheduleManager;
import com.fennovik.android1.baselib.api.MatchLibChildTabAdapter;
import com.fennovik.android1.baselib.api.MatchLibParentTabAdapter;
import com.fennovik.android1.baselib.api.MatchLibSubTabAdapter;
import com.fennovik.android1.baselib.api.MatchLibVM;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The data tab's match library: a sport's leagues in groups (by region); a league opens its data.
 */
public class MatchLibFragment extends BaseFragment {
    /** A view model for each sport tab: a late answer for a tab left behind does not fill the one chosen. */
    private final MatchLibVM[] viewModels = new MatchLibVM[3];
    private MatchLibParentTabAdapter sportAdapter;
    private MatchLibChildTabAdapter groupAdapter;
    private PlaceholderView placeholderView;
    /**
     * Index into viewModels and the tab list: 0 football, 1 basketball, 2 e-sports, as added in
     * initView.
     */
    private int sportIndex;

    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_match_lib;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        for (int i = 0; i < viewModels.length; i++) {
            // Distinct keys give three separate models from the same provider; one class with no
            // key would return the same instance three times.
            viewModels[i] = new ViewModelProvider(this).get("sport" + i, MatchLibVM.class);
        }
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        // Retry reloads whichever sport is chosen at the time.
        placeholderView.setPageErrorRetryListener(v -> loadGroups());
        RecyclerView sports = findView(R.id.rv_sport);
        sports.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        sportAdapter = new MatchLibParentTabAdapter();
        List<MatchLibSubTabAdapter.SelectorBean> tabs = new ArrayList<>();
        tabs.add(new MatchLibSubTabAdapter.SelectorBean(getString(R.string.info_football), true));
        tabs.add(new MatchLibSubTabAdapter.SelectorBean(getString(R.string.info_basketball), false));
        tabs.add(new MatchLibSubTabAdapter.SelectorBean(getString(R.string.info_esports), false));
        sportAdapter.setNewData(tabs);
        // Tab 0 starts selected, matching sportIndex's initial 0.
        sportAdapter.selectTab(0);
        sports.setAdapter(sportAdapter);
        RecyclerView groups = findView(R.id.rv_groups);
        groups.setLayoutManager(new LinearLayoutManager(mContext));
        groupAdapter = new MatchLibChildTabAdapter();
        groups.setAdapter(groupAdapter);
    }

    @Override
    protected void initData() {
        loadGroups();
    }

    @Override
    protected void observeEvent() {
        for (int i = 0; i < viewModels.length; i++) {
            // A copy of i for the lambda, since the loop variable cannot be captured.
            int sport = i;
            viewModels[i].groupsResult.observe(this, result -> showGroups(sport, result));
        }
    }

    private void showGroups(int sport, LiveDataResult<List<MatchLibGroup>> result) {
        // A result for a tab no longer chosen is dropped, leaving the current tab's loading state
        // or content untouched.
        if (sport != sportIndex) {
            return;
        }
        if (!result.isSuccessed()) {
            showPageError(result.getErrorMsg());
            return;
        }
        hidePageLoading();
        groupAdapter.setNewData(result.getData());
        // An empty list still replaces the adapter data before the empty page shows, so the old
        // groups are cleared.
        if (result.getData().isEmpty()) {
            showPageEmpty();
        }
    }

    @Override
    protected void bindEvent() {
        sportAdapter.setOnItemClickListener((adapter, view, position) -> {
            sportIndex = position;
            sportAdapter.selectTab(position);
            // The whole list is redrawn, so both the old and the new tab show their state.
            sportAdapter.notifyDataSetChanged();
            loadGroups();
        });
    }

    /** Back from a league page: its follow shows (only the e-sports list marks follows). */
    @Override
    protected void loadOnResume() {
        if (sportIndex == 2) loadGroups();
    }

    /** All regions' league groups of the chosen sport; e-sports: its leagues, marked followed as kept. */
    private void loadGroups() {
        // Loading shows first; showGroups hides it on success or replaces it with the error page.
        showPageLoading();
        if (sportIndex == 2) viewModels[2].loadGroupsWithFollow(MatchEnum.E_SPORT.code, HotScheduleManager.getSelectedMatchLibs());
        else viewModels[sportIndex].loadGroups(sportIndex, -1);
    }
}
