/*
 * Checks two plain rules under Robolectric. MatchStatus.typeOfValue turns a numeric code into a
 * state. MatchFilterManager stores the picked leagues under a game type and a date together, and a
 * lookup with either key changed finds nothing.
 */
package com.fennovik.android1.match;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fennovik.android1.match.manager.MatchFilterManager;
import com.fennovik.android1.match.model.MatchFilter;
import com.fennovik.android1.match.model.MatchStatus;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import com.fennovik.testing.BaseStartApp;

/** The match states the rows switch on, and the filter's picked leagues kept per game and day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ESportsRulesTest {
    @Test
    public void statesByCodeWithUnknownAsNotStarted() {
        assertEquals(MatchStatus.MATCHING, MatchStatus.typeOfValue(1));
        assertEquals(MatchStatus.CANCEL, MatchStatus.typeOfValue(3));
        // Code 9 matches no state here, so the test expects the fallback to UN_START rather than
        // null or an exception.
        assertEquals(MatchStatus.UN_START, MatchStatus.typeOfValue(9));
    }

    @Test
    public void pickedLeaguesAreKeptPerGameAndDay() {
        MatchFilterManager filters = MatchFilterManager.getInstance();
        // The test needs nothing saved for game 2 on this day before it runs, so the first lookup
        // is null.
        assertNull(filters.getSelectedLeagueIds(2, "2024-05-01"));
        // Gson fills only leagueId on each MatchFilter, and every other field keeps its default
        // value.
        Gson gson = new Gson();
        filters.saveSelectedFilters(2, "2024-05-01", Arrays.asList(
                gson.fromJson("{\"leagueId\":\"11\"}", MatchFilter.class), gson.fromJson("{\"leagueId\":\"15\"}", MatchFilter.class)));
        // The ids come back in the order the filters were saved: 11, then 15.
        assertArrayEquals(new String[]{"11", "15"}, filters.getSelectedLeagueIds(2, "2024-05-01"));
        assertNull(filters.getSelectedLeagueIds(2, "2024-05-02"));
        assertNull(filters.getSelectedLeagueIds(1, "2024-05-01"));
    }
}
