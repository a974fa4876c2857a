package com.fennovik.android1.score.ui.match.score.football;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.ui.match.score.ScoreUtils;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Football score settings as a list's settings button opens them: the stored odds company from the book list, or
 * the first when it is no longer listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ScoreSettingsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static void showsTheOddsCompany(String name) {
        ScoreTests.appStarted();
        ScoreUtils.startSetActivity(1, RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ScoreFootballSetActivity> screen = Robolectric.buildActivity(ScoreFootballSetActivity.class, next).setup();
        View root = screen.get().getWindow().getDecorView();
        ScoreTests.waitForText(root, name);
        screen.pause().stop().destroy();
    }

    @Test
    public void footballSettingsShowTheDefaultOddsCompany() {
        showsTheOddsCompany("Book One");
    }

    @Test
    public void aStoredCompanyNoLongerListedFallsBackToTheFirst() {
        SpUtil.putInt("f_odd_company_id", 99);
        showsTheOddsCompany("Book One");
        SpUtil.remove("f_odd_company_id");
    }
}
