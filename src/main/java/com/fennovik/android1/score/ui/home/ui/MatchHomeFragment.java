/*
 * Builds the score tab's pages in initData. addTab appends a title and its fragment to two lists
 * at the same index: first the fixed sports, then one page per special league that is not
 * e-sports. The lists feed the pager adapter and the tab strip. The saved sport is then turned
 * into a title and selected when found past the first page. The current title is stored under
 * "CUR_HOME_TAB_NAME" at start and on every page change, and each page change also saves the sport
 * through MatchHomeDataManager.
 */
package com.fennovik.android1.score.ui.home.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentAdapter;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.baselib.api.WorldCupDataManager;
import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.config.match.MatchOtherConfig;
import com.fennovik.android1.match.ui.MatchHomeESportsFragment;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.MatchTopOhterFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.MatchTopFootballLeagueFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 比分首页: the sport tabs of the score tab (football, basketball, e-sports and, when the menu has
 * it, the other sports) and the special leagues, each with its score lists. The chosen sport is saved and shown again
 * next time.
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_home;
    }

    @Override
    protected void initView() {
        tabLayout = getView().findViewById(R.id.stl_match_home);
        viewPager = getView().findViewById(R.id.vp_match_home);
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes titles, which lines up with the adapter's fragments because
                // addTab always adds both together.
                MatchHomeDataManager.saveSelectedSport(titles.get(position));
                SpUtil.putString("CUR_HOME_TAB_NAME", titles.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        addTab("足球", MatchTopFootballLeagueFragment.newInstance());
        addTab("篮球", BasketballIndexFragment.newInstance());
        addTab("电竞", new MatchHomeESportsFragment());
        if (MatchOtherConfig.isOtherMatchEnabled()) {
            addTab("其他", MatchTopOhterFragment.Companion.newInstance2());
        }
        // the special leagues the start loaded (InitDataManager), each a page of its sport's lists
        List<WorldCupBean> leagues = WorldCupDataManager.getInstance().getDatas();
        if (leagues != null) {
            for (WorldCupBean league : leagues) {
                if (!league.isESports()) {
                    addTab(league.getLeagueName(), WorldCupIndexFragment.newInstance(league));
                }
            }
        }
        viewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so all pages are kept alive and none is rebuilt on a
        // swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        int saved = titles.indexOf(savedSport());
        // indexOf gives -1 when the title is absent, such as "其他" with the other sports turned
        // off, and index 0 is already current, so both cases leave the first page showing. For
        // example, saved id 2 maps to "篮球" at index 1, which is selected.
        if (saved > 0) {
            viewPager.setCurrentItem(saved);
        }
        // Written here as well because staying on page 0 fires no page change.
        SpUtil.putString("CUR_HOME_TAB_NAME", titles.get(viewPager.getCurrentItem()));
    }

    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    private static String savedSport() {
        // Ids 1, 2 and -2 map to the football, basketball and e-sports titles, and any other id
        // maps to "其他".
        switch (MatchHomeDataManager.getInstance().getSavedSportId()) {
            case 1:
                return "足球";
            case -2:
                return "电竞";
            case 2:
                return "篮球";
            default:
                return "其他";
        }
    }
}
