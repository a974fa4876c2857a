package com.fennovik.android1.score.ui.match.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rxhttp.RxHttp;

/**
 * Match library jobs on the stand-in's data: a league row opens the league's pages (standings
 * first), a team row opens the team's pages (name, then its matches on the first tab).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MatchLibJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private Activity caller;

    @Before
    public void start() {
        // what the app's start (JgtyApp) does besides BaseApplication's: the routes, the requests' domain
        ARouter.init(RuntimeEnvironment.getApplication());
        RxHttp.B(BaseHttpApi::getBaseUrl);
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static View startNext(Class<? extends Activity> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get().getWindow().getDecorView();
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void waitFor(View view, String text) {
        try {
            Idle.until(() -> texts(view).contains(text), 10_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:\n" + texts(view), e);
        }
    }

    @Test
    public void aLeagueRowOpensItsStandings() {
        ActivityLauncher.launchMatchLibDetail(caller, new MatchLibDetailParams(1, "101", "3101"));
        View page = startNext(MatchLibDetailActivity.class);
        waitFor(page, "Northbridge");
        waitFor(page, "Eastport");
    }

    @Test
    public void aSeasonWithoutTableShowsNone() {
        ActivityLauncher.launchMatchLibDetail(caller, new MatchLibDetailParams(1, "101", "2999"));
        View page = startNext(MatchLibDetailActivity.class);
        waitFor(page, "暂无数据");
    }

    @Test
    public void aTeamRowOpensTheTeamAndItsMatches() {
        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").O("sportId", 1).O("teamId", 501).B(caller);
        View page = startNext(MatchLibTeamDetailActivity.class);
        waitFor(page, "Northbridge FC");
        waitFor(page, "第21轮");
    }
}
