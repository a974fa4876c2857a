package com.fennovik.android1.score.ui.match.score;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fennovik.android1.score.ScoreTests;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Match search as the home search icon opens it ("/SCORE/MatchSearchActivity"): the hot tournaments of every sport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MatchSearchTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void showsTheHotTournaments() throws Exception {
        ScoreTests.appStarted().a("/SCORE/MatchSearchActivity").B(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, next).setup();
        View root = screen.get().getWindow().getDecorView();
        ScoreTests.waitForText(root, "英超");
        screen.pause().stop().destroy();
    }
}
