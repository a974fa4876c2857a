/*
 * Shows a league's data pages in a tab pager. onCreate reads league, season and sport from the
 * params extra before calling super; initView builds three pages (standings, schedule, data)
 * chosen by sport; initData loads the league info, whose alias replaces the title. Pages read the
 * shared season through getSeasonId, and setSeasonId changes it for all of them.
 */
package com.fennovik.android1.score.ui.match.score.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibDataFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibIntegralFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibScheduleFragment;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.fennovik.android1.score.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料库详情: a league's data pages (the match library screens build on it). The league, season
 * and sport come in the "params" extra; the league's name, its title, comes from the league's info
 * (MatchLibDetailVM). Its pages ask it for the season and league name.
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends SystemBarActivity {

    /**
     * Empty rather than null when the params give no season or league, so a missing id reaches the
     * pages as an empty string.
     */
    private String seasonId = "";
    private String leagueId = "";
    private String leagueName = "";
    /**
     * Used when no params arrive, which gives the football pages.
     */
    private int sportType = Constants.SportType.FOOTBALL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_lib_detail;
    }

    /** The league's pages: standings, schedule and data, football's or basketball's. */
    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_detail_title_league_name)).setText(leagueName);
        findView(R.id.iv_match_lib_back).setOnClickListener(v -> finish());
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in pairs, so each tab label lines up with its page by
        // index.
        titles.add("积分");
        // Basketball standings take the season id; the other sports' standings get only the sport
        // type, in the MATCH_LIB_SPORT_TYPE argument.
        if (sportType == Constants.SportType.BASKETBALL) {
            fragments.add(MatchLibBasketRankingFragment.newInstance(seasonId));
        } else {
            Fragment integral = new MatchLibIntegralFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
            integral.setArguments(bundle);
            fragments.add(integral);
        }
        titles.add("赛程");
        fragments.add(MatchLibScheduleFragment.newInstance(seasonId, sportType));
        titles.add("数据");
        fragments.add(sportType == Constants.SportType.BASKETBALL ? MatchLibBasketballBestFragment.newInstance(sportType) : MatchLibDataFragment.newInstance(sportType));
        ViewPager viewPager = findView(R.id.vp_match_lib_container);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all three pages alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((SlidingTabLayout) findView(R.id.stl_match_lib_tab_layout)).t(viewPager, titles);
    }

    @Override
    protected void initData() {
        MatchLibDetailVM viewModel = getViewModel(MatchLibDetailVM.class);
        // On failure, the title keeps what initView set, which is empty until this alias arrives.
        viewModel.leagueInfo.observe(this, result -> {
            if (result.isSuccessed()) {
                leagueName = result.getData().getCnAlias();
                ((TextView) findView(R.id.tv_detail_title_league_name)).setText(leagueName);
            }
        });
        viewModel.loadLeagueInfo(leagueId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing intent, or an extra of another type, leaves the defaults in place.
        Serializable extra = getIntent() == null ? null : getIntent().getSerializableExtra("params");
        if (extra instanceof MatchLibDetailParams) {
            MatchLibDetailParams params = (MatchLibDetailParams) extra;
            seasonId = params.getSeasonId() == null ? "" : params.getSeasonId();
            leagueId = params.getLeagueId() == null ? "" : params.getLeagueId();
            sportType = params.getSportType();
        }
        // The fields are filled before super.onCreate, so anything the base class runs from it
        // sees the passed values instead of the defaults.
        super.onCreate(savedInstanceState);
    }

    public String getSeasonId() {
        return seasonId;
    }

    /** A season picked on one of the pages becomes the one the others read. */
    public void setSeasonId(String seasonId) {
        // Only the field changes; pages see the new season when they next call getSeasonId.
        this.seasonId = seasonId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }
}
