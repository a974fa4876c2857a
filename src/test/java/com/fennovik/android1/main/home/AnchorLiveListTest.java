/*
 * Robolectric tests that host the live fragment for a tournament id in a bare activity and read
 * the screen as the joined text of its visible TextViews. Data arrives asynchronously from the
 * backend rule, so each check polls with Idle.until instead of asserting at once.
 */
package com.fennovik.android1.main.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.main.R;
import com.fennovik.android1.main.home.fragment.AnchorLiveFragment;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Live lists: a tournament's page, as the live tab makes it (AnchorLiveFragment.createInstance), shows the
 * anchors live for it and, in the sliding panel, one row per match; a tournament with no anchors shows the
 * empty page with its way back home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class AnchorLiveListTest {
    /**
     * Static, so one backend serves every test of the class; JUnit requires a ClassRule field to
     * be public static.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static View show(String tournamentId) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views are in the decor view before
        // it is returned.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AnchorLiveFragment.createInstance(tournamentId, true, "Premier League")).commitNow();
        return activity.getWindow().getDecorView();
    }

    private static String texts(View view) {
        // A view that is not visible contributes nothing, nor do its children, so text on a hidden
        // page cannot satisfy a check.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Texts come depth-first, each followed by a newline, so a contains check can match a
        // whole line.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void showsTheTournamentsAnchorsAndMatches() {
        View root = show("101");
        Idle.until(() -> texts(root).contains("Premier League matchday talk") && texts(root).contains("Premier League analysis"), 10_000);
        RecyclerView teams = root.findViewById(R.id.anchor_rv);
        // The adapter count is polled too, since it can lag behind the shown text.
        Idle.until(() -> teams.getAdapter().getItemCount() == 2, 5_000);
    }

    @Test
    public void aTournamentWithoutAnchorsLeadsBackHome() {
        View root = show("999");
        Idle.until(() -> texts(root).contains("返回首页"), 10_000);
        assertEquals(View.GONE, root.findViewById(R.id.anchor_live_rv).getVisibility());
    }
}
