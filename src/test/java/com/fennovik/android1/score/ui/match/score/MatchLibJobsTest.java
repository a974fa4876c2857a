package com.fennovik.android1.score.ui.match.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.score.ui.match.score.activity.FootRankingActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailTransferActivity;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Match library jobs on the stand-in's data: a league row opens the league's pages (standings
 * first), a team row opens the team's pages (name, then its matches on the first tab), the team's
 * transfers page (its route) lists players in and out, the standings screen its first league.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MatchLibJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private Activity caller;
    /** The screens a test started, closed after it (their observers stop). */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void start() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        started.add(screen);
        caller = screen.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) screen.pause().stop().destroy();
    }

    private View start(Class<? extends Activity> page, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(page, intent).setup();
        started.add(screen);
        return screen.get().getWindow().getDecorView();
    }

    private View startNext(Class<? extends Activity> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return start(page, next);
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

    /** The texts of every row of the lists under view, each row bound as its list binds it (laid out or not). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String rows(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                out.append(texts(row.itemView));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(rows(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void waitForRow(View view, String text) {
        try {
            Idle.until(() -> rows(view).contains(text), 10_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" in no row; rows:\n" + rows(view), e);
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
        waitFor(page, "第20轮");
        // logged out, the follow button opens the login page
        page.findViewById(com.fennovik.android1.score.R.id.tv_match_lib_attention_text).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theTeamsTransfersListPlayersInAndOut() {
        // as the team page's transfer button does
        ARouter.getInstance().build("/ACTIVITY/MatchLibTeamDetailTrans").O("teamId", 501).O("sportId", 1).U("logo", "").B(caller);
        View page = startNext(MatchLibTeamDetailTransferActivity.class);
        // names are cut to seven letters
        waitForRow(page, "Tomas V");
        waitForRow(page, "Ivo Bra");
    }

    @Test
    public void theStandingsScreenShowsItsFirstLeague() {
        Intent intent = new Intent(caller, FootRankingActivity.class).putExtra("sport_type", "football");
        View page = start(FootRankingActivity.class, intent);
        waitFor(page, "足球积分排行榜");
        waitFor(page, "Northbridge");
        waitFor(page, "Eastport");
        // the second league has no table yet
        ViewPager leagues = page.findViewById(com.fennovik.android1.score.R.id.viewPager);
        leagues.setCurrentItem(1);
        waitFor(page, "No data");
    }
}
