/*
 * Drives HotMatchListFragment in a Robolectric host against the test backend, and also tests the
 * response functions and the merge step directly. show builds the fragment's arguments from a
 * MatchLib and returns the hosted window's root view. The list tests then poll that view for row
 * text or for the empty page. The parsing, merge and storage tests call HotMatchResponseFunction,
 * MergeDataUtil and MatchListPeriodAndStatsResponseFunction with no fragment on screen.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.os.Bundle;
import android.view.View;

import com.fennovik.android1.baselib.data.MatchDataItem;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.fennovik.android1.score.ui.match.scorelist.vm.HotMatchResponseFunction;
import com.fennovik.android1.score.ui.match.scorelist.vm.MatchListPeriodAndStatsResponseFunction;
import com.fennovik.android1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * The hot matches list: with no league chosen, today's matches of every sport from the backend stand-in; for a
 * league with no matches, the empty page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class, qualifiers = "h2000dp") // tall: several rows on screen
public class HotMatchListTest {
    /**
     * The rule is static, so one backend serves the whole class. A test that edits its data has to
     * undo the edit, as the animation-url test does in its finally.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        // Runs after every test, pass or fail, so the screens opened by show are closed before the
        // next test.
        ScoreTests.closeHosts();
    }

    private static View show(MatchLib league) {
        ScoreTests.appStarted();
        HotMatchListFragment fragment = new HotMatchListFragment();
        Bundle args = new Bundle();
        // The league travels as a Parcelable under "matchLib", and the position is always 0.
        args.putParcelable("matchLib", league);
        args.putInt("index", 0);
        fragment.setArguments(args);
        return ScoreTests.host(fragment).getWindow().getDecorView();
    }

    @Test
    public void listsTodaysMatchesOfEverySport() {
        View root = show(new MatchLib()); // no league chosen: tournament id 0
        // the list shortens names past six characters: "Northb...", "Harbor..."
        ScoreTests.waitForText(root, "Northb...");
        // Waiting for two different names shows that the list holds more than the first match.
        ScoreTests.waitForText(root, "Harbor...");
    }

    @Test
    public void aLeagueWithNoMatchesShowsTheEmptyPage() {
        MatchDataItem league = new MatchDataItem();
        league.id = "999"; // no match in the backend stand-in
        View root = show(MatchLib.getMatchLib(league));
        View empty = root.findViewById(R.id.ll_place_holder_empty_container);
        // Polls for up to 10 000 ms until the placeholder and its empty container are both shown,
        // and fails if that never happens.
        Idle.until(() -> root.findViewById(R.id.placeholder).isShown() && empty.isShown(), 10_000);
    }

    @Test
    public void anEmptyScheduleBodyGivesNoMatches() throws Exception {
        // An empty body must parse to a result whose matches list exists and is empty, because
        // isEmpty is called on it directly.
        org.junit.Assert.assertTrue(new HotMatchResponseFunction().apply("").matches.isEmpty());
    }

    @Test
    public void periodsReachEveryHotRowTheResponseNames() {
        // Two rows with match ids 1 and 2, each wrapping an otherwise bare match.
        List<HotMatchScoreBean> rows = Arrays.asList(hotRow(1), hotRow(2));
        MatchListPeriodAndStatsResponse response = new MatchListPeriodAndStatsResponse();
        for (HotMatchScoreBean row : rows) {
            int id = row.getMatch().matchId;
            // dataList is keyed by match id. Each entry carries an empty period bean and null
            // stats, so only the period can reach the row.
            response.dataList.put(id, new MatchPeriodAndStatsBean(id, new MatchScheduleTodayPeriodBean(), null));
        }
        // The merge finds each row's entry by matchId and sets period on the row's match. Both ids
        // are present, so both rows must end with a non-null period.
        MergeDataUtil.mergePeriodAndStatsIntoHotScores(rows, response);
        for (HotMatchScoreBean row : rows) {
            org.junit.Assert.assertNotNull(row.getMatch().period);
        }
    }

    /** The periods of a match with no stored row yet are kept in the app's database. */
    @Test
    public void aNewMatchsPeriodsAreStored() throws Exception {
        // One JSON string with only a matchId. The function runs for its effect on the database,
        // and its return value is ignored.
        new MatchListPeriodAndStatsResponseFunction().apply(Arrays.asList("{\"matchId\":9903}"));
        // Exactly one stored entry for 9903 shows that the function inserted a row for a match
        // that had none.
        org.junit.Assert.assertEquals(1, com.fennovik.android1.baselib.dao.DatabaseManager.getInstance().getDatabase()
                .matchPeriodAndStatsEntityDao().queryByMatchIds(Arrays.asList(9903)).size());
    }

    /**
     * Builds a hot row around a bare match with the given id; the second constructor argument is 1
     * for every row.
     */
    private static HotMatchScoreBean hotRow(int matchId) {
        MatchScheduleListItemBean match = new MatchScheduleListItemBean();
        match.matchId = matchId;
        return new HotMatchScoreBean(match, 1);
    }

    @Test
    public void aMatchWhoseAnimationUrlHasASpaceIsListed() {
        // The server's match list is live state: the copy added here is seen by the fragment's
        // next request, and the finally removes it so later tests get the list back unchanged.
        JsonArray matches = backend.server().array("score_lists", "matches");
        // deepCopy leaves the 9001 entry untouched while the id, league name and animation fields
        // are changed on the copy.
        JsonObject match = BackendServer.find(matches, "matchId", 9001).deepCopy();
        match.addProperty("matchId", 9901);
        match.addProperty("leagueName", "Anim Cup");
        match.addProperty("hasAnimLive", true);
        // The space inside the path is the case under test. The row counts as listed once its
        // league name appears.
        match.addProperty("animUrl", "https://anim.example/live match.html");
        matches.add(match);
        try {
            ScoreTests.waitForText(show(new MatchLib()), "Anim Cup");
        } finally {
            matches.remove(match);
        }
    }
}
