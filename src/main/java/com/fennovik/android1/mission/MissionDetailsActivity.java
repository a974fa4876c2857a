/*
 * Shows the missions on two pager pages. The first is a list fragment fed by two mission requests;
 * the second is an author fragment fed by a third request. The view model's live data delivers
 * each answer, which is passed to the fragment it belongs to. After each list answer the first
 * page decides between its list and its empty layout. Tapping "go" on a mission closes the screen.
 */
package com.fennovik.android1.mission;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.common.base.BaseFragmentAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The missions: the money and ticket missions on one page, the creator missions on the other.
 * "Go" on a mission returns to the app, where it is done.
 */
public class MissionDetailsActivity extends SystemBarActivity implements MissionListDelegate {
    private MissionVM viewModel;
    private CommonTitleBar titleBar;
    /**
     * The fragments are made together with the activity, so the observers can hand them data
     * directly.
     */
    private final MissionListFragment listFragment = new MissionListFragment();
    private final MissionAuthorFragment authorFragment = new MissionAuthorFragment();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MissionDetailsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_mission_details;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MissionVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setListener((v, action, extra) -> {
            // Only title-bar action 2 is handled. It closes the screen.
            if (action == 2) {
                finish();
            }
        });
        // The delegate is set before the pager attaches the fragment, so taps reach onMissionGoTo.
        listFragment.setDelegate(this);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(listFragment);
        fragments.add(authorFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.user_mission_title));
        titles.add(getString(R.string.user_mission_author));
        ViewPager viewPager = findView(R.id.vp_mission);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
    }

    @Override
    protected void bindEvent() {
        viewModel.moneyMissionLiveData.observe(this, result -> {
            MissionListBean data = result.getData();
            // A missing answer is passed on as false with a null list, so the fragment can tell it
            // apart from an empty list.
            listFragment.updateMoneyMissions(data != null, data == null ? null : data.getMissionUseList());
            showListOrEmpty();
        });
        viewModel.tkMissionLiveData.observe(this, result -> {
            MissionListBean data = result.getData();
            listFragment.updateTkMissions(data != null, data == null ? null : data.getMissionUseList());
            showListOrEmpty();
        });
        // On failure the author page is given null instead of stale data.
        viewModel.authorLiveData.observe(this, result -> authorFragment.setAuthorList(result.isSuccessed() ? result.getData() : null));
    }

    private void showListOrEmpty() {
        MissionListBean money = viewModel.moneyMissionLiveData.getData();
        // The money missions are read again from the view model rather than from the result.
        // Either answer may arrive first, and each re-checks both sources.
        boolean hasMoney = money != null && money.getMissionUseList() != null && !money.getMissionUseList().isEmpty();
        // The list shows if either kind has missions. Otherwise the empty layout shows.
        if (hasMoney || listFragment.hasTkMissions()) {
            listFragment.showDataLayout();
        } else {
            listFragment.showEmptyLayout();
        }
    }

    @Override
    protected void initData() {
        // The answers fill the pager's pages, which it makes at its first layout: ask after that.
        findView(R.id.vp_mission).post(() -> {
            viewModel.requestMissionList(1, this);
            viewModel.requestMissionList(2, this);
            viewModel.requestAuthorMissions("1", this);
        });
    }

    @Override
    public void onMissionGoTo(MissionAdapterUseDataBean item) {
        finish();
    }
}
