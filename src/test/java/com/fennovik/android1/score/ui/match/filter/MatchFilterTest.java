package com.fennovik.android1.score.ui.match.filter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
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
 * The match filter as the football list's filter button opens it: the day's leagues to choose from, and no
 * confirming with none chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MatchFilterTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        ScoreTests.closeHosts();
    }

    @Test
    public void theFilterButtonOpensTheLeaguesOfTheDay() {
        Fragment tab = (Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        Idle.until(() -> root.findViewById(R.id.ivMatchFilter) != null, 10_000);
        root.findViewById(R.id.ivMatchFilter).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MatchFilterActivity> screen = Robolectric.buildActivity(MatchFilterActivity.class, next).setup();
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
}
