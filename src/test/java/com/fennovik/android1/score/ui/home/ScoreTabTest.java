package com.fennovik.android1.score.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android.xmsport.ui.vm.MainVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.WorldCupDataManager;
import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.config.api.MenuConfigHelperTest;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.home.ui.MatchHomeFragment;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.MatchTopOhterFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.FootballIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.MatchTopFootballLeagueFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The score tab as the main screen makes it (ARouter "/SCORE/MatchHomeFragment"): its sport tabs, the titled
 * league strips and a league's tab, the football, basketball and other sports' lists showing today's matches
 * from the backend stand-in, and the special leagues' pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class, qualifiers = "h2000dp") // tall: several rows on screen
public class ScoreTabTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private MatchHomeFragment tab;

    private View showTab(String sport) {
        tab = (MatchHomeFragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.vp_match_home);
        String[] titles = {"足球", "篮球", "电竞", "其他"};
        pager.setCurrentItem(java.util.Arrays.asList(titles).indexOf(sport));
        return root;
    }

    @Test
    public void showsTheSportTabsAndTodaysFootballMatches() {
        View root = showTab("足球");
        // the lists shorten team names past six characters, league names stay whole
        ScoreTests.waitForText(root, "Northb...");
        String texts = ScoreTests.texts(root);
        assertTrue(texts, texts.contains("篮球") && texts.contains("Premier League"));
        // a row is a row, not a page: its league name is light on the league's colour
        View row = ScoreTests.shown(root, R.id.adapterRoot).get(0);
        assertTrue(row.getHeight() + " px", row.getHeight() < 200 * row.getResources().getDisplayMetrics().density);
        TextView league = (TextView) ScoreTests.shown(row, R.id.hisfrMatchNameTv).get(0);
        int colour = ((GradientDrawable) league.getBackground()).getColor().getDefaultColor();
        assertTrue(Color.luminance(league.getCurrentTextColor()) - Color.luminance(colour) > 0.5);
        // a match with no home team name (nor league name): "-" under its away team
        ScoreTests.scrollToEnd(root, "Millbr...");
        ScoreTests.waitForText(root, "Porto ...\n-\n");
    }

    @Test
    public void theBasketballTabListsTodaysBasketballMatches() {
        View root = showTab("篮球");
        // the running NBA match: its league, and the total of its 54:49
        ScoreTests.waitForText(root, "总分103");
        assertTrue(ScoreTests.texts(root).contains("NBA"));
        // every row (running or to come) names its teams and has its follow star
        List<View> stars = ScoreTests.shown(root, R.id.hisfrStarIv);
        List<String> hosts = ScoreTests.shownTexts(root, R.id.hisfrMatchTeamLeftTv);
        List<String> guests = ScoreTests.shownTexts(root, R.id.hisfrMatchTeamRightTv);
        assertTrue(stars.size() > 1 && hosts.size() == stars.size() && guests.size() == stars.size());
        assertFalse(hosts + " " + guests, hosts.contains("") || guests.contains(""));
    }

    @Test
    public void theBasketballScheduleTabListsTheMatchesToCome() {
        View root = showTab("篮球");
        BasketballIndexFragment basketball = (BasketballIndexFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BasketballIndexFragment).findFirst().get();
        Idle.until(() -> basketball.getSlidingTabLayout() != null && basketball.getSlidingTabLayout().getTabCount() > 0, 10_000);
        SlidingTabLayout tabs = basketball.getSlidingTabLayout();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("赛程".contentEquals(tabs.getTitleView(i).getText())) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
            }
        }
        View page = basketball.getCurrentFragment().getView();
        ScoreTests.waitForText(page, "CBA"); // the CBA match in two and a half hours, its league named whole
        assertFalse(ScoreTests.texts(page).contains("NB")); // not the NBA match under way
    }

    @Test
    public void theOtherSportsTabListsTennisAndBaseball() {
        // the main screen's start loads the sport tabs (tennis, baseball under "other")
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        Idle.until(() -> ScoreTabUtil.getOtherTabs().size() == 2, 10_000);
        View root = showTab("其他");
        ScoreTests.scrollToEnd(root, "A. Mor...");
        ScoreTests.waitForText(root, "L. Var...");
    }

    @Test
    public void theLeagueStripsAreTitledAndALeagueTabListsItsLeague() {
        // the main screen's start loads the league strips (those an earlier start loaded are dropped)
        ScoreTabUtil.setFootballTabs(new ArrayList<>());
        ScoreTabUtil.setOtherTabs(new ArrayList<>());
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        Idle.until(() -> ScoreTabUtil.getOtherTabs().size() > 1 && ScoreTabUtil.getFootballTabs().size() > 1, 10_000);
        View root = showTab("其他");
        SlidingTabLayout other = assertTitled(root);
        ((ViewPager) root.findViewById(R.id.vp_match_home)).setCurrentItem(0, false);
        Idle.until(() -> !ScoreTests.shown(root, R.id.sTabLayoutLeague).contains(other), 10_000);
        SlidingTabLayout strip = assertTitled(root);
        // the first league's tab: a page of that league's matches
        String league = strip.getTitleView(1).getText().toString();
        ScoreTests.tap(strip, league);
        Idle.until(() -> !ScoreTests.shownTexts(root, R.id.hisfrMatchNameTv).isEmpty()
                && ScoreTests.shownTexts(root, R.id.hisfrMatchNameTv).stream().allMatch(league::equals), 10_000);
    }

    /** The league strip shown: every tab has its title and a width. */
    private static SlidingTabLayout assertTitled(View root) {
        Idle.until(() -> ScoreTests.shown(root, R.id.sTabLayoutLeague).size() == 1, 10_000);
        SlidingTabLayout strip = (SlidingTabLayout) ScoreTests.shown(root, R.id.sTabLayoutLeague).get(0);
        Idle.until(() -> strip.getTabCount() > 1, 10_000);
        for (int i = 0; i < strip.getTabCount(); i++) {
            TextView title = strip.getTitleView(i);
            assertTrue(i + ": " + title.getText() + " " + title.getWidth(), title.length() > 0 && title.getWidth() > 0);
        }
        return strip;
    }

    @Test
    public void theFootballSubTabsListTheirMatches() throws Exception {
        follow("add"); // a guest's follows are kept by device id
        showTab("足球");
        Supplier<FootballIndexFragment> find = () -> (FootballIndexFragment) tab.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MatchTopFootballLeagueFragment).findFirst().get()
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FootballIndexFragment).findFirst().orElse(null);
        Idle.until(() -> find.get() != null && find.get().getSlidingTabLayout() != null
                && find.get().getSlidingTabLayout().getTabCount() > 0, 10_000);
        FootballIndexFragment football = find.get();
        SlidingTabLayout tabs = football.getSlidingTabLayout();
        // each tab: a match it shows, and one it does not (under way Northbridge, to come Riverton, over Valdora)
        String[][] shown = {{"进行中", "Northb...", "Rivert..."}, {"赛程", "Rivert...", "Northb..."},
                {"赛果", "Valdor...", "Northb..."}, {"关注", "Montec...", "Rivert..."}};
        for (String[] expected : shown) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (expected[0].contentEquals(tabs.getTitleView(i).getText())) {
                    ((View) tabs.getTitleView(i).getParent()).performClick();
                }
            }
            View page = football.getCurrentFragment().getView();
            ScoreTests.waitForText(page, expected[1]);
            assertFalse(expected[0] + ": " + ScoreTests.texts(page), ScoreTests.texts(page).contains(expected[2]));
        }
        follow("cancel");
    }

    /** With its first page (完整) switched off, the baseball list still counts the followed matches on its 关注 page. */
    @Test
    public void theBaseballFollowedPageCountsWithAPageSwitchedOff() throws Exception {
        assertFollowedPageCounts("Baseball", BaseballIndexFragment.class, "baseballHighlight", 9302);
    }

    /** So does the tennis list. */
    @Test
    public void theTennisFollowedPageCountsWithAPageSwitchedOff() throws Exception {
        assertFollowedPageCounts("Tennis", TennisIndexFragment.class, "tennisballHighlight", 9201);
    }

    /** Under 其他, the sport's list with its first page switched off shows the one followed match on its 关注 page. */
    private void assertFollowedPageCounts(String sport, Class<?> list, String firstPage, int matchId) throws Exception {
        JsonObject off = new JsonObject();
        off.addProperty("id", firstPage);
        off.addProperty("isView", "0");
        backend.server().object("shell", "menu").getAsJsonArray("list").add(off);
        follow("add", matchId);
        try {
            MenuConfigHelperTest.load();
            new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
            Idle.until(() -> ScoreTabUtil.getOtherTabs().size() == 2, 10_000);
            View root = showTab("其他");
            ScoreTests.tap(root, sport);
            View page = tab.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MatchTopOhterFragment).findFirst().get().getChildFragmentManager()
                    .getFragments().stream().filter(list::isInstance).findFirst().get().getView();
            ScoreTests.waitForText(page, "赛果\n关注\n1\n");
        } finally {
            follow("cancel", matchId);
            off.addProperty("isView", "1");
            MenuConfigHelperTest.load();
        }
    }

    private static void follow(String path) throws Exception {
        follow(path, 9004);
    }

    private static void follow(String path, int matchId) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "-score/user/match/followed/" + path
                + "?userId=" + BaseHttpApi.getDeviceId() + "&matchId=" + matchId).openConnection();
        post.setRequestMethod("POST");
        post.getResponseCode();
    }

    @After
    public void leave() {
        WorldCupDataManager.getInstance().setDatas(null);
        // the league tab and filter chosen outlive a test (app statics)
        ScoreTabUtil.getSelectedLeagueTab().setValue(null);
        MatchHomeDataManager.getInstance().setCurrentFilter(null, 0);
        ScoreTests.closeHosts();
    }

    @Test
    public void aSpecialLeagueTabListsThatLeaguesMatches() {
        View page = showSpecialLeague();
        ScoreTests.waitForText(page, "Northb...");
        // the day's other leagues' matches are not on it
        String league = WorldCupDataManager.getInstance().getDatas().get(0).getLeagueName();
        List<String> leagues = ScoreTests.shownTexts(page, R.id.hisfrMatchNameTv);
        assertTrue(leagues.toString(), leagues.stream().allMatch(league::equals));
        assertFalse(ScoreTests.texts(page), ScoreTests.texts(page).contains("Montec")); // Serie A, to come
    }

    /** Made again when the device turns, a special league's page still lists that league's matches. */
    @Test
    public void aSpecialLeagueTabListsItsMatchesAfterTurning() {
        showSpecialLeague();
        FragmentActivity turned = ScoreTests.turnHost();
        ScoreTests.waitForText(specialLeaguePage((MatchHomeFragment) turned.getSupportFragmentManager().getFragments().get(0)), "Northb...");
    }

    /** The score tab on its first special league (Premier League), those of the start's list (InitDataManager: type 1, kept by WorldCupDataManager). */
    private View showSpecialLeague() {
        new MatchHttpApi().getWorldCupBeans(1, new ApiCallback<List<WorldCupBean>>() {
            @Override
            public void onSuccess(List<WorldCupBean> leagues) {
                WorldCupDataManager.getInstance().setDatas(leagues);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
        Idle.until(() -> WorldCupDataManager.getInstance().getDatas() != null, 10_000);
        tab = (MatchHomeFragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.vp_match_home);
        // the two special leagues come last: Premier League, NBA
        pager.setCurrentItem(pager.getAdapter().getCount() - 2);
        return specialLeaguePage(tab);
    }

    private static View specialLeaguePage(MatchHomeFragment home) {
        return home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorldCupIndexFragment).findFirst().get().getView();
    }
}
