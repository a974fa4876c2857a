/*
 * Shows a player in two ViewPager pages under the tabs 概况 and 比赛, choosing the overview fragment
 * by the sport flag. The season list is fetched lazily: the view model loads the player's team
 * seasons only when the match page is selected and nothing has arrived yet. The observer then
 * hands the first season to the match page.
 */
package com.fennovik.android1.score.ui.match.score.basketball;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.fragment.BasketballPlayerGernalFragment;
import com.fennovik.android1.score.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballPlayerGernalFragment;
import com.fennovik.android1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 球员详情: a player's overview and matches, for a basketball or a football player (the team rows of
 * the match library open it).
 */
public class BasketBallPlayerDetailActivity extends SystemBarActivity {

    /**
     * The extras "playerId" and "isBasketball" are read back in initView under the same keys.
     */
    public static void open(Context context, String playerId, boolean isBasketball) {
        context.startActivity(new Intent(context, BasketBallPlayerDetailActivity.class)
                .putExtra("playerId", playerId)
                .putExtra("isBasketball", isBasketball));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void initView() {
        String playerId = getIntent().getStringExtra("playerId");
        // If the flag is absent, the screen defaults to basketball.
        boolean isBasketball = getIntent().getBooleanExtra("isBasketball", true);
        List<Fragment> fragments = new ArrayList<>();
        // The overview fragment is the only part that differs by sport; both versions get the
        // player id and an empty second argument.
        fragments.add(isBasketball ? BasketballPlayerGernalFragment.newInstance(playerId, "")
                : FootballPlayerGernalFragment.newInstance(playerId, ""));
        // Kept in a local variable so the season observer below can hand the season to this same
        // instance.
        BasketballPlayerMatchFragment matchPage = BasketballPlayerMatchFragment.newInstance(playerId, isBasketball);
        fragments.add(matchPage);
        ViewPager viewPager = findView(R.id.vp_match_lib_container);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        ((SlidingTabLayout) findView(R.id.stl_match_lib_tab_layout)).t(viewPager, new ArrayList<>(Arrays.asList("概况", "比赛")));
        // the match page, once shown, lists the player's matches of his latest season
        BasketBallPlayerDetailVM viewModel = getViewModel(BasketBallPlayerDetailVM.class);
        // Registered with the activity as lifecycle owner before any load starts, so the first
        // result from loadTeamSeasons reaches the match page.
        viewModel.teamSeasons.observe(this, new LiveDataObserver<List<MatchLibTeamSeason>>() {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> seasons) {
                // A null or empty season list leaves the match page without a season.
                if (seasons != null && !seasons.isEmpty()) {
                    matchPage.bindSeason(seasons.get(0));
                }
            }
        });
        // ViewPager does not report the initially shown page 0 as selected, so loading only ever
        // starts from a user switch to page 1.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is the match page. The value stays null until a result is set, so
                // after the first result, switching back and forth does not reload.
                if (position == 1 && viewModel.teamSeasons.getValue() == null) {
                    viewModel.loadTeamSeasons(playerId, isBasketball);
                }
            }
        });
    }
}
