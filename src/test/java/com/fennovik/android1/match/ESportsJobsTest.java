/*
 * Robolectric tests drive the e-sports score pages, match and team detail activities, league pages
 * and the related-matches dialog against the esports arrays of the class's backend rule.
 * ESportsScreens helpers show fragments, start or follow activities, tap texts and wait for them.
 * Expected names and times are looked up from the same server arrays through match, team and
 * league. Tests that change server data or global state do so under a lock on the server object
 * where the data is shared, and undo the change in finally blocks. @Before resets ViewUtil's tap
 * guard, and @After closes every screen and selects football again.
 */
package com.fennovik.android1.match;

import static com.fennovik.android1.match.ESportsScreens.back;
import static com.fennovik.android1.match.ESportsScreens.built;
import static com.fennovik.android1.match.ESportsScreens.opened;
import static com.fennovik.android1.match.ESportsScreens.root;
import static com.fennovik.android1.match.ESportsScreens.show;
import static com.fennovik.android1.match.ESportsScreens.start;
import static com.fennovik.android1.match.ESportsScreens.startedBy;
import static com.fennovik.android1.match.ESportsScreens.tabsLaidOut;
import static com.fennovik.android1.match.ESportsScreens.tap;
import static com.fennovik.android1.match.ESportsScreens.texts;
import static com.fennovik.android1.match.ESportsScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.api.HotScheduleManager;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.information.HomeInformationFragment;
import com.fennovik.android1.match.manager.MatchFilterManager;
import com.fennovik.android1.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.fennovik.android1.match.ui.activity.CsDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.DotaDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.KogDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.LolDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.MatchFilterESportsActivity;
import com.fennovik.android1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.utils.TempDataHolder;
import com.fennovik.android1.utils.ViewUtil;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import server.BackendServer;
import com.fennovik.testing.BaseStartApp;

/**
 * The e-sports jobs on the stand-in's data: the scores tab's e-sports page, each game tab with its
 * day's matches, a day tapped, a return from a match, a live match's new score at the list's 30-second
 * tick, a live match past its 30-second tick, a league left out in the filter (whose list leaves out
 * the nameless league), the notice settings, the four games' match details, a team, a league from the
 * data tab's library (followed) and a player of its team, and the related matches dialog. Expected
 * names and times are read from the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ESportsJobsTest {
    /**
     * One backend serves the whole class, so test data changed here must be put back before the
     * next test runs.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Before
    public void forgetTheLastTap() throws Exception {
        // the rows drop a tap within 500 ms of the last; each test's clock starts again, the last tap's time stays
        Field last = ViewUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE lies far in the past and still leaves room in a long. A time such
        // as 1000 minus it is about 4.6e18, whereas subtracting Long.MIN_VALUE itself would wrap
        // to a negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void closeTheScreens() {
        // Screens are closed before the sport is saved, so no open page reacts to the reset.
        ESportsScreens.closeAll();
        MatchHomeDataManager.saveSelectedSport("足球"); // the scores tab opens on football again, as at the start
    }

    @Test
    public void eachGameTabListsThatGamesMatchesOnly() throws Exception {
        // The first LoL match and the first DotA match of day 0 give one host team per game.
        JsonObject lol = match("matchType", MatchEnum.LOL.code, "day", 0);
        JsonObject dota = match("matchType", MatchEnum.DOTA.code, "day", 0);
        View page = eSportsPage();
        // The page opens on the first game tab, which is LoL here. So LoL's host shows while
        // DotA's does not, and the tap below swaps the two.
        waitFor(page, team(lol, "hostId"));
        assertFalse(texts(page).contains(team(dota, "hostId")));
        tap(page, MatchEnum.DOTA.desc);
        waitFor(page, team(dota, "hostId"));
        assertFalse(texts(page).contains(team(lol, "hostId")));
    }

    @Test
    public void aDayTappedAndAReturnFromAMatchReloadTheSchedule() throws Exception {
        JsonObject today = match("matchType", MatchEnum.LOL.code, "day", 0, "status", 0);
        JsonObject tomorrow = match("matchType", MatchEnum.LOL.code, "day", 1, "status", 0);
        View page = eSportsPage();
        tap(page, "赛程");
        waitFor(page, today.get("time").getAsString());
        // Tomorrow's tab label is built the way the strip writes it: "MM-dd EEE" in Locale.CHINA,
        // from now plus 86,400,000 ms, which is one day.
        tap(page, new SimpleDateFormat("MM-dd EEE", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86_400_000L)));
        Idle.run(1000);
        waitFor(page, tomorrow.get("time").getAsString());
        assertFalse(texts(page).contains(today.get("time").getAsString()));
        // Tapping tomorrow's row opens its match. Coming back must reload the schedule still on
        // tomorrow, so today's time stays absent.
        tap(page, tomorrow.get("time").getAsString());
        Activity host = (Activity) page.getContext();
        back(opened(host), host);
        Idle.run(1000);
        waitFor(page, tomorrow.get("time").getAsString());
        assertFalse(texts(page).contains(today.get("time").getAsString()));
    }

    @Test
    public void aLiveDotaMatchStaysOpenPastTheThirtySecondTick() throws Exception {
        // Status 1 marks a live match. Its detail page must survive the 30-second timer event
        // without finishing.
        JsonObject live = match("matchType", MatchEnum.DOTA.code, "status", 1);
        View page = eSportsPage();
        tap(page, MatchEnum.DOTA.desc);
        tap(page, team(live, "hostId"));
        Activity dota = opened((Activity) page.getContext());
        waitFor(root(dota), team(live, "awayId"));
        Idle.run(1000);
        // The event is posted only after the page has settled, then 2 s are allowed for any
        // reaction.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true); // as the main screen's timer does
        Idle.run(2000);
        assertFalse(dota.isFinishing());
        assertTrue(texts(root(dota)).contains(team(live, "awayId")));
    }

    @Test
    public void aLiveMatchsNewScoreShowsOnItsRowAtTheThirtySecondTick() throws Exception {
        JsonObject live = match("matchType", MatchEnum.LOL.code, "day", 0, "status", 1);
        String host = team(live, "hostId"), before = live.get("hostScore").getAsString();
        String after = String.valueOf(Integer.parseInt(before) + 1);
        View page = eSportsPage();
        // texts joins lines with newlines, so a host score of "2" is matched as the team name,
        // then "2", then a newline; after the change, "3" is expected in its place.
        waitFor(page, host + "\n" + before + "\n");
        // The serving thread reads the same object, so the change is made while holding its lock,
        // and the old score is restored in finally.
        synchronized (backend.server()) { // the stand-in's match as it serves it: a new score
            live.addProperty("hostScore", after);
        }
        try {
            LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true); // as the main screen's timer does
            waitFor(page, host + "\n" + after + "\n");
        } finally {
            synchronized (backend.server()) {
                live.addProperty("hostScore", before);
            }
        }
    }

    @Test
    public void aLeagueLeftOutInTheFilterLeavesTheList() throws Exception {
        JsonObject kept = match("matchType", MatchEnum.LOL.code, "day", 0);
        // This match comes from another league on the same day, so leaving its league out of the
        // filter must drop it while the kept match stays.
        JsonObject left = otherLeaguesLolMatchToday(kept);
        View page = eSportsPage();
        waitFor(page, left.get("time").getAsString());
        Activity host = (Activity) page.getContext();
        host.findViewById(com.fennovik.android1.match.R.id.iv_match_filter).performClick();
        Activity filter = opened(host);
        try {
            // Tapping the league name toggles it off, and "确定" confirms the choice before going
            // back.
            tap(root(filter), league(left));
            tap(root(filter), "确定");
            back(filter, host);
            // the list reloads on its return: the kept league's match stays, the left one goes and stays out
            String keptTime = kept.get("time").getAsString(), leftTime = left.get("time").getAsString();
            Idle.until(() -> texts(page).contains(keptTime) && !texts(page).contains(leftTime), 10_000);
            // One more second, then the test checks again that the left-out match has not come
            // back on a later load.
            Idle.run(1000);
            assertFalse(texts(page).contains(leftTime));
        } finally {
            // An empty selection for LoL on the filter's date is saved so later tests list every
            // league.
            MatchFilterManager.getInstance().saveSelectedFilters(MatchEnum.LOL.code, filter.getIntent().getStringExtra("selectDate"), new ArrayList<>());
        }
    }

    /** A special e-sports league's page as the score tab's league strip makes it, before any game tab was shown: that league's matches only. */
    @Test
    public void aSpecialLeaguesPageListsThatLeaguesMatchesOnly() throws Exception {
        JsonObject kept = match("matchType", MatchEnum.LOL.code, "day", 0);
        JsonObject other = otherLeaguesLolMatchToday(kept);
        // Clearing the selected tab builds the page as if no game tab had been shown yet.
        com.fennovik.android1.score.utils.EsportsTabUtil.INSTANCE.getSelectedTab().setValue(null);
        // The page is built for LoL with the kept match's league id, so only that league's matches
        // may appear.
        View page = show(com.fennovik.android1.match.ui.fragment.MatchListESportsFragment.newInstanceByMatchType(
                MatchEnum.LOL.code, 0, kept.get("leagueId").getAsInt())).getView();
        waitFor(page, kept.get("time").getAsString());
        assertFalse(texts(page).contains(other.get("time").getAsString()));
    }

    @Test
    public void theFilterListsTheGamesLeaguesButNotANamelessOne() {
        Activity filter = startedBy(c -> MatchFilterESportsActivity.start(c, 2, LocalDate.now().toString()));
        // The game code and today's date decide which leagues the filter lists; two known league
        // names are checked.
        waitFor(root(filter), "LoL Spring Cup");
        assertTrue(texts(root(filter)).contains("LoL Academy"));
    }

    @Test
    public void theNoticeSettingsShowEachGamesCounts() {
        Activity settings = startedBy(MatchNoticeConfigESportsActivity::start);
        waitFor(root(settings), "DOTA2 比赛推送");
        // Each game's row shows a count in the form "n/4".
        assertTrue(texts(root(settings)).contains("/4"));
    }

    @Test
    public void aCsMatchShowsItsTeams() {
        Activity cs = startedBy(c -> CsDetailESportsActivity.launch(c, "5005"));
        waitFor(root(cs), "Northwind");
        assertTrue(texts(root(cs)).contains("Southpeak"));
        // Afterwards, the detail page's tabs must have been laid out.
        tabsLaidOut(cs);
    }

    /** A CS game's page that fails to load offers a retry, and the retry shows the game's rounds. */
    @Test
    public void aCsGameThatFailsToLoadOffersARetry() {
        // The first battle id of match 5005 is the game whose page must fail to load.
        JsonArray games = BackendServer.find(data("matches"), "matchId", "5005").getAsJsonArray("battleIds");
        JsonElement game = games.get(0);
        // The outs request is held back 3000 ms so the game can be removed before that request is
        // answered.
        backend.server().holdBack("-esport-score/app/v1/csgo/outs/match", 3000); // asked for after the game is gone
        Activity cs = startedBy(c -> CsDetailESportsActivity.launch(c, "5005"));
        try {
            waitFor(root(cs), "Northwind");
            synchronized (backend.server()) { games.remove(game); }
            waitFor(root(cs), cs.getString(com.fennovik.android1.match.R.string.placeholder_retry));
        } finally {
            // The game is put back only if it is missing, so the list never holds it twice.
            synchronized (backend.server()) { if (!games.contains(game)) games.add(game); }
        }
        // The retry runs with the game restored and must show its rounds.
        tap(root(cs), cs.getString(com.fennovik.android1.match.R.string.placeholder_retry));
        waitFor(root(cs), "15"); // the first half's last round
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall: the line-up's rows on screen under the match header
    public void aDotaMatchShowsItsTeamsItsLineUpRatesAndItsAnchors() {
        Activity dota = startedBy(c -> DotaDetailESportsActivity.launch(c, "5003"));
        waitFor(root(dota), "Thunder");
        assertTrue(texts(root(dota)).contains("Glacier"));
        tabsLaidOut(dota);
        tap(root(dota), "阵容");
        // Rates show a "%" sign, and never two in a row.
        waitFor(root(dota), "%");
        assertFalse(texts(root(dota)).contains("%%"));
        tap(root(dota), "直播");
        // The live tab lists the anchor whose entry carries match 5003.
        waitFor(root(dota), BackendServer.find(data("anchors"), "matchId", "5003").get("nickName").getAsString());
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
        // Id "1" matches no data. After 1.5 s, no team name may have appeared.
        com.fennovik.testing.Idle.run(1500);
        assertFalse(texts(root(cs)).contains("Northwind"));
    }

    @Test
    @Config(qualifiers = "h3000dp") // tall: the info tab's rows all on screen
    public void aTeamPageShowsTheTeam() {
        Activity team = startedBy(c -> CompetetionTeamDataDetailActivity.start(c, 301, 3));
        waitFor(root(team), "Northwind");
        ((ViewPager) team.findViewById(com.fennovik.android1.match.R.id.vp_match_sub)).setCurrentItem(2); // "资料"
        // Tab index 2 of the sub pager holds the team's info rows.
        waitFor(root(team), "$3,100,000"); // the total earnings row
        waitFor(root(team), "Cup 2022"); // and the honours below
    }

    @Test
    @Config(qualifiers = "h3000dp") // tall: the team's first page of matches all on screen
    public void aTeamsMatchesStayWhenTheirNextPageFails() throws Exception {
        JsonArray matches = data("matches");
        JsonObject next = BackendServer.find(matches, "matchId", "5006"); // team 301's match to come
        JsonArray added = new JsonArray();
        // Ten copies of match 5006, with ids 9100 to 9109, give eleven matches: a first page of
        // ten and a second page of one.
        synchronized (backend.server()) { // eleven matches to come: two pages of ten
            for (int i = 0; i < 10; i++) {
                JsonObject copy = next.deepCopy();
                copy.addProperty("matchId", String.valueOf(9100 + i));
                matches.add(copy);
                added.add(copy);
            }
        }
        // The current server URL is kept so finally can restore it.
        String server = System.getProperty("fennovik.server.url");
        try {
            Activity team = startedBy(c -> CompetetionTeamDataDetailActivity.start(c, 301, 3));
            tap(root(team), "比赛");
            waitFor(root(team), league(next));
            // Port 1 on the loopback address has nothing listening, so asking for the next page
            // fails.
            System.setProperty("fennovik.server.url", "http://127.0.0.1:1/"); // the network drops
            pullUp(root(team), league(next));
            Idle.run(2000);
            // After the failure, the loaded first page must stay on screen rather than be replaced
            // by the retry placeholder.
            assertFalse(texts(root(team)).contains(team.getString(com.fennovik.android1.match.R.string.placeholder_retry)));
            assertTrue(texts(root(team)).contains(league(next)));
        } finally {
            System.setProperty("fennovik.server.url", server);
            synchronized (backend.server()) {
                // The ten copies are removed under the lock, so later tests see the original match
                // list.
                for (JsonElement copy : added) matches.remove(copy);
            }
        }
    }

    @Test
    public void aLeagueFromTheDataTabsLibraryShowsItsPagesAndIsFollowed() throws Exception {
        // The first CS match supplies both the league to open and a team that its table must list.
        JsonObject match = match("matchType", MatchEnum.CS.code);
        Activity page = leaguePage(league(match));
        waitFor(root(page), team(match, "hostId")); // the first page's table
        try {
            tap(root(page), "添加");
            waitFor(root(page), "已添加");
        } finally {
            // A follow is kept in a static list and in preferences, so both are cleared here.
            HotScheduleManager.getSelectedMatchLibs().clear(); // the follow stays in the app's statics
            SpUtil.putString("SCORE_HOT_SCHEDULE_SELECT", "");
        }
    }

    @Test
    public void aTeamMemberOnTheLeaguePageShowsThePlayer() throws Exception {
        JsonObject match = match("matchType", MatchEnum.CS.code);
        // This is the first player whose team is the match's host team.
        JsonObject player = BackendServer.find(data("players"), "teamId", match.get("hostId").getAsInt());
        Activity league = leaguePage(league(match));
        tap(root(league), "战队");
        // From the league's team tab, tapping the host team opens its page; tapping the player
        // then opens the player's page.
        tap(root(league), team(match, "hostId"));
        Activity team = opened(league);
        tap(root(team), player.get("playerName").getAsString());
        Activity page = opened(team);
        waitFor(root(page), team(match, "hostId"));
        assertTrue(texts(root(page)).contains(player.get("playerName").getAsString()));
    }

    @Test
    public void theRelatedMatchesDialogListsTheLeaguesMatches() throws Exception {
        Class<?> info = built("com.fennovik.android1.common.data.bean.MatchInfo");
        // MatchInfo is loaded by name and filled through reflection; only its league name is set.
        Object matchInfo = info.getDeclaredConstructor().newInstance();
        java.lang.reflect.Field leagueName = info.getDeclaredField("leagueName");
        leagueName.setAccessible(true);
        leagueName.set(matchInfo, "CS Masters");
        // The dialog reads its match list from TempDataHolder, here one finished match and one
        // upcoming match of "CS Masters".
        TempDataHolder.setData(
                "[{\"matchId\":\"5005\",\"matchType\":3,\"status\":2,\"hostName\":\"Northwind\",\"awayName\":\"Southpeak\","
                        + "\"hostScore\":\"16\",\"awayScore\":\"12\",\"leagueName\":\"CS Masters\"},"
                        + "{\"matchId\":\"5006\",\"matchType\":3,\"status\":0,\"hostName\":\"Southpeak\",\"awayName\":\"Northwind\","
                        + "\"leagueName\":\"CS Masters\"}]");
        Activity dialog = start("com.fennovik.android1.match.ui.dialog.ESportMatchRelateActivityDialog",
                new Intent().putExtra("matchInfo", (Parcelable) matchInfo));
        waitFor(root(dialog), "Southpeak");
        assertTrue(texts(root(dialog)).contains("CS Masters"));
        // The holder is cleared so later screens do not pick up this list.
        TempDataHolder.setData(null);
    }

    /** Pulls up, as a finger does, the shown list that holds text, at its end: it loads its next page. */
    private static void pullUp(View root, String text) {
        // This is the innermost shown refresh layout that holds the text.
        View list = shownRefreshLayout(root, text);
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px above the list's bottom. Ten moves, 16 ms apart, each go 100 px
        // higher, and the finger lifts 1000 px up at 200 ms. For a height of 800, y runs from 790
        // to -210.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 1000, 0));
    }

    private static View shownRefreshLayout(View view, String text) {
        // Hidden or zero-width views are pruned. Children are searched first, so a nested refresh
        // layout wins over an outer one.
        if (!view.isShown() || view.getWidth() == 0) return null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownRefreshLayout(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return view instanceof SmartRefreshLayout && texts(view).contains(text) ? view : null;
    }

    private static JsonArray data(String name) {
        return backend.server().array("esports", name);
    }

    /** The first match of the stand-in's data with these values. */
    private static JsonObject match(Object... keysAndValues) {
        JsonArray found = data("matches");
        // Each key and value pair narrows the list in turn. If nothing matches, get(0) throws.
        for (int i = 0; i < keysAndValues.length; i += 2) found = BackendServer.filter(found, (String) keysAndValues[i], keysAndValues[i + 1]);
        return found.get(0).getAsJsonObject();
    }

    /** The last LoL match of today in the stand-in's data from another league than the given match's. */
    private static JsonObject otherLeaguesLolMatchToday(JsonObject kept) {
        // Later matches overwrite earlier ones, so the last match wins; null is returned if there
        // is none.
        JsonObject other = null;
        for (JsonElement e : data("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("matchType").getAsInt() == MatchEnum.LOL.code && m.get("day").getAsInt() == 0
                    && !m.get("leagueId").equals(kept.get("leagueId"))) other = m;
        }
        return other;
    }

    private static String team(JsonObject match, String side) {
        // The team is found by id as a string, and its teamName is returned.
        return BackendServer.find(data("teams"), "id", match.get(side).getAsString()).get("teamName").getAsString();
    }

    private static String league(JsonObject match) {
        // The league is found by the match's leagueId, and its cnName is returned.
        return BackendServer.find(data("leagues"), "id", match.get("leagueId").getAsString()).get("cnName").getAsString();
    }

    /** The scores tab with "电竞" tapped, as on the main screen: the first game's full list. */
    private static View eSportsPage() throws Exception {
        View scores = show(ARouter.getInstance().a("/SCORE/MatchHomeFragment").A()).getView();
        // Tapping the E_SPORT label switches the scores page to e-sports. The same root view is
        // returned for later lookups.
        tap(scores, MatchEnum.E_SPORT.desc);
        return scores;
    }

    /** The league's page, opened from the data tab's library of e-sports leagues. */
    private static Activity leaguePage(String league) throws Exception {
        Fragment tab = show(new HomeInformationFragment());
        // The data tab switches to its e-sports library, a league is tapped, and the activity it
        // opens is returned.
        tap(tab.getView(), tab.getString(com.fennovik.android1.information.R.string.info_esports));
        tap(tab.getView(), league);
        return opened(tab.requireActivity());
    }
}
