package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.os.Bundle;
import android.view.View;

import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hot matches list (no league chosen): today's matches of every sport from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class, qualifiers = "h2000dp") // tall: several rows on screen
public class HotMatchListTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        ScoreTests.closeHosts();
    }

    @Test
    public void listsTodaysMatchesOfEverySport() {
        ScoreTests.appStarted();
        HotMatchListFragment fragment = new HotMatchListFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchLib", new MatchLib()); // no league chosen: tournament id 0
        args.putInt("index", 0);
        fragment.setArguments(args);
        View root = ScoreTests.host(fragment).getWindow().getDecorView();
        // the list shortens names past six characters: "Northb...", "Harbor..."
        ScoreTests.waitForText(root, "Northb...");
        ScoreTests.waitForText(root, "Harbor...");
    }
}
