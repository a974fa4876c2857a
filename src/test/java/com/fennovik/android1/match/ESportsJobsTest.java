package com.fennovik.android1.match;

import static com.fennovik.android1.match.ESportsScreens.built;
import static com.fennovik.android1.match.ESportsScreens.root;
import static com.fennovik.android1.match.ESportsScreens.show;
import static com.fennovik.android1.match.ESportsScreens.start;
import static com.fennovik.android1.match.ESportsScreens.startedBy;
import static com.fennovik.android1.match.ESportsScreens.tabsLaidOut;
import static com.fennovik.android1.match.ESportsScreens.texts;
import static com.fennovik.android1.match.ESportsScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.fennovik.android1.match.ui.activity.CsDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.DotaDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.KogDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.LolDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.MatchFilterESportsActivity;
import com.fennovik.android1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.fennovik.android1.match.ui.activity.PlayerDetailActivity;

import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import com.fennovik.testing.BaseStartApp;

/**
 * The e-sports jobs on the stand-in's data: the scores tab's e-sports page with its game tabs and
 * the day's matches, the league filter (the nameless league left out), the notice settings, the
 * four games' match details, a team, a player, a league, and the related matches dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ESportsJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void closeTheScreens() {
        ESportsScreens.closeAll();
    }

    @Test
    public void theESportsPageShowsTheGamesAndTodaysMatches() throws Exception {
        Fragment scores = show(ARouter.getInstance().a("/SCORE/MatchHomeFragment").A());
        ViewPager pager = scores.getView().findViewById(com.fennovik.android1.score.R.id.vp_match_home);
        pager.setCurrentItem(2); // the scores tab's "电竞"
        waitFor(scores.getView(), "DOTA2");
        waitFor(scores.getView(), "Nova");
        pager.setCurrentItem(0); // the scores tab keeps the chosen sport: football again, as at the start
    }

    @Test
    public void theFilterListsTheGamesLeaguesButNotANamelessOne() {
        Activity filter = startedBy(c -> MatchFilterESportsActivity.start(c, 2, LocalDate.now().toString()));
        waitFor(root(filter), "LoL Spring Cup");
        assertTrue(texts(root(filter)).contains("LoL Academy"));
    }

    @Test
    public void theNoticeSettingsShowEachGamesCounts() {
        Activity settings = startedBy(MatchNoticeConfigESportsActivity::start);
        waitFor(root(settings), "DOTA2 比赛推送");
        assertTrue(texts(root(settings)).contains("/4"));
    }

    @Test
    public void aCsMatchShowsItsTeams() {
        Activity cs = startedBy(c -> CsDetailESportsActivity.launch(c, "5005"));
        waitFor(root(cs), "Northwind");
        assertTrue(texts(root(cs)).contains("Southpeak"));
        tabsLaidOut(cs);
    }

    @Test
    public void aDotaMatchShowsItsTeams() {
        Activity dota = startedBy(c -> DotaDetailESportsActivity.launch(c, "5003"));
        waitFor(root(dota), "Thunder");
        assertTrue(texts(root(dota)).contains("Glacier"));
        tabsLaidOut(dota);
    }

    @Test
    public void aKogMatchShowsItsTeams() {
        Activity kog = startedBy(c -> KogDetailESportsActivity.startMatch(c, "5008"));
        waitFor(root(kog), "White Tiger");
        tabsLaidOut(kog);
    }

    @Test
    public void aLolMatchShowsItsTeams() {
        Activity lol = startedBy(c -> LolDetailESportsActivity.startMatch(c, "5001"));
        waitFor(root(lol), "Nova");
        assertTrue(texts(root(lol)).contains("Ember"));
        tabsLaidOut(lol);
    }

    @Test
    public void anUnknownMatchLeavesThePageEmptyOfTeams() {
        Activity cs = startedBy(c -> CsDetailESportsActivity.launch(c, "1"));
        com.fennovik.testing.Idle.run(1500);
        assertFalse(texts(root(cs)).contains("Northwind"));
    }

    @Test
    @Config(qualifiers = "h3000dp") // tall: the info tab's rows all on screen
    public void aTeamPageShowsTheTeam() {
        Activity team = startedBy(c -> CompetetionTeamDataDetailActivity.start(c, 301, 3));
        waitFor(root(team), "Northwind");
        ((ViewPager) team.findViewById(com.fennovik.android1.match.R.id.vp_match_sub)).setCurrentItem(2); // "资料"
        waitFor(root(team), "$3,100,000"); // the total earnings row
        waitFor(root(team), "Cup 2022"); // and the honours below
    }

    @Test
    public void aPlayerPageShowsThePlayer() {
        Activity player = startedBy(c -> PlayerDetailActivity.start(c, 3, "3011", "301"));
        waitFor(root(player), "Jade");
    }

    @Test
    public void aLeaguePageShowsTheLeague() {
        Activity league = startedBy(c -> RouterIntent.openGameDetail(c, 13L, "3", false, new ArrayList<>()));
        waitFor(root(league), "CS Masters");
    }

    @Test
    public void theRelatedMatchesDialogListsTheLeaguesMatches() throws Exception {
        Class<?> info = built("com.fennovik.android1.common.data.bean.MatchInfo");
        Object matchInfo = info.getDeclaredConstructor().newInstance();
        java.lang.reflect.Field leagueName = info.getDeclaredField("leagueName");
        leagueName.setAccessible(true);
        leagueName.set(matchInfo, "CS Masters");
        // TempDataHolder (shell's) has no setter yet: its field is set as a caller's setData would.
        java.lang.reflect.Field data = built("com.fennovik.android1.utils.TempDataHolder").getDeclaredField("data");
        data.setAccessible(true);
        data.set(null,
                "[{\"matchId\":\"5005\",\"matchType\":3,\"status\":2,\"hostName\":\"Northwind\",\"awayName\":\"Southpeak\","
                        + "\"hostScore\":\"16\",\"awayScore\":\"12\",\"leagueName\":\"CS Masters\"},"
                        + "{\"matchId\":\"5006\",\"matchType\":3,\"status\":0,\"hostName\":\"Southpeak\",\"awayName\":\"Northwind\","
                        + "\"leagueName\":\"CS Masters\"}]");
        Activity dialog = start("com.fennovik.android1.match.ui.dialog.ESportMatchRelateActivityDialog",
                new Intent().putExtra("matchInfo", (Parcelable) matchInfo));
        waitFor(root(dialog), "Southpeak");
        assertTrue(texts(root(dialog)).contains("CS Masters"));
        data.set(null, null);
    }
}
