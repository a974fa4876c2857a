package com.fennovik.android1.score.ui.detail;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.score.ui.detail.activity.BasketballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.JgtyFbActivity;
import com.fennovik.android1.score.ui.detail.fragment.MatchTipsFragment;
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
 * Match detail jobs on the stand-in's data: the pages a list row opens (RouterIntent's extras
 * matchId and sportType) show the match, and the tips tab the football page builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ScoreDetailJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Before
    public void start() {
        // what the app's start (JgtyApp) does besides BaseApplication's: the routes (the match pages'
        // tabs make some of their pages by route), the requests' domain
        ARouter.init(RuntimeEnvironment.getApplication());
        RxHttp.B(BaseHttpApi::getBaseUrl);
    }

    private static View open(Class<? extends Activity> page, int matchId, int sportType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("matchId", matchId).putExtra("sportType", sportType);
        return Robolectric.buildActivity(page, intent).setup().get().getWindow().getDecorView();
    }

    private static View show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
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
            Idle.until(() -> texts(view).contains(text), 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:\n" + texts(view), e);
        }
    }

    @Test
    public void theFootballPageShowsTheMatch() {
        View page = open(JgtyFbActivity.class, 9001, 1);
        waitFor(page, "Northbridge");
        waitFor(page, "Eastport");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theBasketballPageShowsTheMatch() {
        View page = open(BasketballMatchActivity.class, 9101, 2);
        waitFor(page, "Harbor Hawks");
        waitFor(page, "Desert Suns");
        // the live text list under its header (a tall screen, so that its rows are laid out)
        waitFor(page, "Harbor Hawks 三分命中");
    }

    @Test
    public void theTipsTabShowsBothTeamsPoints() {
        View tips = show(MatchTipsFragment.newInstance(9001, "Northbridge", "Eastport"));
        waitFor(tips, "主队近5场4胜");
        waitFor(tips, "客场3连败");
    }

    @Test
    public void aMatchWithoutTipsShowsNone() {
        View tips = show(MatchTipsFragment.newInstance(9002, "Riverton", "Lakeside"));
        Idle.run(1500);
        assertFalse(texts(tips).contains("主队近5场4胜"));
    }
}
