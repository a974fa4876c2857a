/*
 * Hosts two tabs that swap between a best-teams page (type 1, tag "team") and a best-players page
 * (type 2, tag "player") inside fl_best_container. Each child is created on first use from the
 * current season id and sport type, then kept and hidden or shown rather than recreated. The
 * season id is first taken from MatchLibDetailActivity when that activity is the host, and
 * season-select events replace it later. A changed id only affects a child created after the
 * change.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibDetailVM;

/**
 * 最佳球队/球员切换页
 */
public class MatchLibBasketballBestFragment extends BaseRefreshIntervalFragment {

    private TextView teamTab;
    private TextView countryTab;
    private Fragment currentFragment;

    private MatchLibDetailVM viewModel;

    /**
     * Read from the arguments in initData and passed to both children.
     */
    private int sportType = 0;

    private String seasonId = "";

    public static MatchLibBasketballBestFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibBasketballBestFragment fragment = new MatchLibBasketballBestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        teamTab = findView(R.id.tvTeam);
        countryTab = findView(R.id.tvCountry);

        // The team tab starts selected, matching the child shown by initData.
        teamTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zm;
    }

    @Override
    protected void initData() {
        // Outside MatchLibDetailActivity the season id stays empty.
        if(getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity)getActivity()).getSeasonId();
        }

        if(getArguments() != null)
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");

        showChild(1, "team");
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        teamTab.setOnClickListener(v -> {
            onTeamTabClick(v);
        });
        countryTab.setOnClickListener(v -> {
            onPlayerTabClick(v);
        });

        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, seasonBean -> {
                    onSeasonSelected(seasonBean);
        });
    }

    private void onTeamTabClick(View v) {
        // Each tab tap vibrates, shows its child, then flips selected state and text colors: white
        // for the active tab and color_959db0 for the other.
        VibratorManager.INSTANCE.vibrate();
        showChild(1, "team");
        teamTab.setSelected(true);
        countryTab.setSelected(false);

        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    private void onPlayerTabClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        showChild(2, "player");
        teamTab.setSelected(false);
        countryTab.setSelected(true);

        teamTab.setTextColor(getResources().getColor(R.color.color_959db0));
        countryTab.setTextColor(getResources().getColor(R.color.white));
    }

    private void onSeasonSelected(MatchLibSeason seasonBean) {
        Log.d("打印赛季选择器消息分发","收到消息11");
        if(seasonBean != null) {
            // Only the stored id changes here; existing children get the same event through their
            // own observers.
            seasonId = seasonBean.getSeasonId();
        }
    }

    private void showChild(int type, String label) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Reusing a child found by tag also picks up children the fragment manager restored, so an
        // existing tab child is not added a second time.
        Fragment fragment = manager.findFragmentByTag(label);
        if (fragment == null) {
            fragment = MatchLibBasketballBestChildFragment.newInstance(seasonId, sportType, type);
            transaction.add(R.id.fl_best_container, fragment, label);
        }

        // When a current child is known, only that child is hidden. On the first call, every other
        // child in the manager is hidden, which covers restored children.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        } else {
            for (Fragment child : manager.getFragments()) {
                if (child != fragment) {
                    transaction.hide(child);
                }
            }
        }

        transaction.show(fragment);
        currentFragment = fragment;

        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state, though the change is then not kept in that saved state.
        transaction.commitAllowingStateLoss();
    }
}
