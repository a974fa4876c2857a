package com.fennovik.android1.score.ui.home;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovik.android1.score.ScoreTestApp;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The score tab as the main screen makes it (ARouter "/SCORE/MatchHomeFragment"): its sport tabs, and the
 * football list showing today's matches from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreTestApp.class)
public class ScoreTabTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void showsTheSportTabsAndTodaysFootballMatches() {
        Fragment tab = (Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ScoreTests.waitForText(root, "Northbridge");
        String texts = ScoreTests.texts(root);
        assertTrue(texts, texts.contains("足球") && texts.contains("篮球") && texts.contains("Riverton"));
    }
}
