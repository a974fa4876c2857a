package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.match.model.MatchStatus;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.match.ui.fragment.cs.CsOutsSubESportsFragment;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.utils.NumUtil;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dota外围
 */
@Route(path = "/MATCH/DotaOutsESportsFragment")
public class DotaOutsESportsFragment extends BaseESportsFragment {

    /**
     * Replaced with an empty MatchInfo when the parcel is missing, so later calls on it do not hit
     * null.
     */
    MatchInfo matchInfo;
    /**
     * Battle to open first. refreshTabs compares it with each id to find its tab.
     */
    private String battleId;
    /**
     * Chooses the child page class in createPageFragment. When it is empty, initData builds no
     * tabs.
     */
    private String pageType;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private PlaceholderView placeholderView;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * The battle ids the current tabs were built from. onTimeRefresh compares the live list
     * against a copy of it.
     */
    final List<String> battleIds = new ArrayList<>();

    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String pageType, String battleId) {
        DotaOutsESportsFragment fragment = new DotaOutsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putString("MATCH_PAGE_TYPE", pageType);
        bundle.putString("MATCH_BATTLE_ID", battleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        pageType = bundle.getString("MATCH_PAGE_TYPE");
        battleId = bundle.getString("MATCH_BATTLE_ID");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_x;
    }

    @Override
    protected void initData() {
        // Without a page type no child page could be created, so nothing is set up.
        if (TextUtils.isEmpty(pageType)) {
            return;
        }
        battleIds.clear();
        battleIds.addAll(matchInfo.getBattleIds());

        refreshTabs();
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);

        placeholderView = findView(R.id.pv_placeholder);
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).observe(this, this::onTimeRefresh);
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void bindViewEvents() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private Fragment createPageFragment(int pos) {
        if (TextUtils.isEmpty(pageType)) {
            return null;
        }
        // Several page types share one child class. An unknown type yields null, and refreshTabs
        // skips that page.
        switch (pageType) {
            case "DOTA_OUTS":
            case "LOL_OUTS":
            case "KOG_OUTS":
                return DotaOutsSubESportsFragment.newInstance(matchInfo, pos);
            case "DOTA_BATTLE":
            case "LOL_BATTLE":
                return DotaBattleSubESportsFragment.newInstance(matchInfo, pos);
            case "CS_OUTS":
                return CsOutsSubESportsFragment.newInstance(matchInfo, pos);
        }
        return null;
    }

    final void refreshTabs() {
        // With no battles the empty placeholder is shown and the tab strip is hidden.
        if (battleIds.isEmpty()) {
            showEmptyState();
            tabLayout.setVisibility(View.GONE);
            return;
        }
        hidePageLoading();
        tabLayout.setVisibility(View.VISIBLE);

        // Both lists are rebuilt from scratch on every call, so a refresh from onTimeRefresh
        // replaces the pages instead of adding to them.
        titles.clear();
        fragments.clear();
        // Stays -1 when battleId matches none of the ids, for example when it is null or empty.
        int battleIndex = -1;
        for (int i = 0; i < battleIds.size(); i++) {
            titles.add("第" + NumUtil.numToChinese(i + 1) + "局");
            Fragment fragment = createPageFragment(i);
            if(fragment != null){
                fragments.add(fragment);
            }
            // StringUtils.equals accepts null, so a null battleId simply never matches.
            if(StringUtils.equals(battleId, battleIds.get(i))){
                battleIndex = i;
            }
        }
        // If any page could not be created, titles and pages differ in count. The method then
        // stops before binding, so a tab never points at the wrong page.
        if(titles.isEmpty() || fragments.isEmpty()){
            return;
        }
        if(titles.size() != fragments.size()){
            return;
        }
        // Up to five tabs share the width equally. With six or more, each tab keeps its own width.
        if (titles.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every battle page alive off screen, so switching tabs does not recreate or reload
        // them.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabLayout.t(viewPager, titles);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                VibratorManager.INSTANCE.vibrate();
            }
        });

        // Without a requested battle, a match that is MATCHING, FINISH or CANCEL opens on its last
        // battle; any other status opens on the first. For example, a finished match with three
        // battles opens item 2.
        MatchStatus matchStatus = MatchStatus.typeOfValue(matchInfo.getStatus());
        if (battleIndex == -1) {
            if (matchStatus != MatchStatus.MATCHING && matchStatus != MatchStatus.FINISH && matchStatus != MatchStatus.CANCEL) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(fragments.size() - 1);
            }
        } else {
            viewPager.setCurrentItem(battleIndex);
        }
    }

    private void onTimeRefresh(Boolean b) {
        // The copy is taken on the UI thread, so the background comparison never reads battleIds
        // while refreshTabs may be rebuilding it.
        final List<String> currentIds = new ArrayList<>(battleIds);
        RxJavaUtils.execute(new RxAsyncTask<Boolean, Boolean>(false) {
            @Override
            public Boolean doInThread(Boolean data) {
                // Comparing the JSON strings of both lists checks the same ids in the same order.
                // A reordered list therefore also counts as changed.
                String json1 = JsonUtil.toJson(currentIds);
                String json2 = JsonUtil.toJson(matchInfo.getBattleIds());
                return TextUtils.equals(json1, json2);
            }

            @Override
            public void doInUIThread(Boolean b) {
                // Tabs are rebuilt only when the ids differ, for example when a new battle is
                // added to a live match.
                if (!b) {
                    battleIds.clear();
                    battleIds.addAll(matchInfo.getBattleIds());
                    refreshTabs();
                }
            }
        });
    }
}
