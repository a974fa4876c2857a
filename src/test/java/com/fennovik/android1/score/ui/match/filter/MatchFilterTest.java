package com.fennovik.android1.score.ui.match.filter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The match filter as the football list's filter button opens it: the day's leagues to choose from, no
 * confirming with none chosen, and a league chosen for the full list narrowing that list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class, qualifiers = "h2000dp") // tall: the whole list on screen
public class MatchFilterTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        ScoreTests.closeHosts();
        MatchHomeDataManager.getInstance().setCurrentFilter(null, 0); // the app's shared filter outlives a test
    }

    /** The football list's filter button, as a user taps it, and the filter screen it opens. */
    private static ActivityController<MatchFilterActivity> openFilter(View root) {
        Idle.until(() -> ScoreTests.shown(root, R.id.ivMatchFilter).size() == 1, 10_000);
        ScoreTests.shown(root, R.id.ivMatchFilter).get(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MatchFilterActivity.class, next).setup();
    }

    @Test
    public void theFilterButtonOpensTheLeaguesOfTheDay() {
        Fragment tab = (Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ActivityController<MatchFilterActivity> screen = openFilter(root);
        View filter = screen.get().getWindow().getDecorView();
        ScoreTests.waitForText(filter, "英超");
        ScoreTests.waitForText(filter, "西甲");
        // nothing selected: OK stays off until a league is chosen
        View ok = filter.findViewById(R.id.bottombar_okBtn);
        Idle.until(ok::isEnabled, 10_000);
        filter.findViewById(R.id.bottombar_allUnslt).performClick();
        Idle.until(() -> !ok.isEnabled(), 10_000);
        screen.pause().stop().destroy();
    }

    @Test
    public void aLeagueChosenOnTheFullListNarrowsThatList() {
        Fragment tab = (Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ScoreTests.tapPage(root, "完整");
        ScoreTests.waitForText(root, "Northb..."); // the full list: the Premier League match under way
        ActivityController<MatchFilterActivity> screen = openFilter(root);
        View filter = screen.get().getWindow().getDecorView();
        ScoreTests.waitForText(filter, "意甲"); // the day's leagues, all ticked, before they are cleared
        ScoreTests.tap(filter, "全清");
        ScoreTests.tap(filter, "意甲");
        ScoreTests.tap(filter, "确定");
        // the full list now holds Serie A's match alone
        ScoreTests.waitForText(root, "Portav...");
        Idle.until(() -> !ScoreTests.texts(root).contains("Northb..."), 10_000);
        screen.pause().stop().destroy();
    }
}
