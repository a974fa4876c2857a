package com.fennovik.android1.score.ui.match.score;

import static com.fennovik.android1.score.ui.detail.DetailTests.show;
import static com.fennovik.android1.score.ui.detail.DetailTests.shown;
import static com.fennovik.android1.score.ui.detail.DetailTests.start;
import static com.fennovik.android1.score.ui.detail.DetailTests.startNext;
import static com.fennovik.android1.score.ui.detail.DetailTests.tap;
import static com.fennovik.android1.score.ui.detail.DetailTests.tapTab;
import static com.fennovik.android1.score.ui.detail.DetailTests.texts;
import static com.fennovik.android1.score.ui.detail.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.information.HomeInformationFragment;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.DetailTests;
import com.fennovik.android1.score.ui.match.dialog.RankSelectDialog;
import com.fennovik.android1.score.ui.match.score.activity.FootRankingActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailTransferActivity;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Match library jobs on the stand-in's data, as a person reaches them from the data tab's library: a
 * league's row opens its pages (the league's name on top; standings, the rounds' schedule, the teams'
 * numbers), a team's row the team's pages (its next matches, its schedule, its squad, a player's pages,
 * its transfers); a season without table and the standings screen as their callers open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "w360dp-h780dp")
public class MatchLibJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        DetailTests.closeScreens();
    }

    /** The pages a tap on the Premier League's row of the data tab's library opens. */
    private static View league() {
        View data = show(new HomeInformationFragment());
        tap(data, "Premier League");
        return startNext(MatchLibDetailActivity.class);
    }

    /** The pages a tap on Northbridge's row of the league's numbers (its data tab) opens. */
    private static View team() {
        View league = league();
        tapTab(league, "数据");
        tap(league, "Northbridge");
        return startNext(MatchLibTeamDetailActivity.class);
    }

    @Test
    public void aLeagueRowOpensItsStandingsUnderItsName() {
        View page = league();
        waitFor(page, "Eastport");
        TextView title = page.findViewById(R.id.tv_detail_title_league_name);
        assertEquals("英超", title.getText().toString());
        assertTrue(shown(title));
    }

    @Test
    public void theLeaguesScheduleListsTheMatchesOfARound() {
        View page = league();
        tapTab(page, "赛程");
        // the latest round, then the one before
        waitFor(page, "Westfield");
        waitFor(page, "Lakeside");
        tap(page, "上一轮");
        waitFor(page, "Riverton");
        assertFalse(texts(page).contains("Lakeside"));
    }

    @Test
    public void theLeaguesDataListsTheTeamsNumbersAllAndAtHome() {
        View page = league();
        tapTab(page, "数据");
        waitFor(page, "失球");
        waitFor(page, "41");
        tap(page, "主场");
        waitFor(page, "25");
    }

    @Test
    public void aSeasonWithoutTableShowsNone() {
        Fragment caller = new Fragment();
        show(caller);
        ActivityLauncher.launchMatchLibDetail(caller.requireActivity(), new MatchLibDetailParams(1, "101", "2999"));
        waitFor(startNext(MatchLibDetailActivity.class), "暂无数据");
    }

    @Test
    public void aTeamRowOpensTheTeamAndItsNextMatches() {
        View page = team();
        waitFor(page, "Northbridge FC");
        waitFor(page, "第20轮");
        waitFor(page, "第21轮");
        // logged out, the follow button opens the login page
        tap(page.findViewById(R.id.tv_match_lib_attention_text));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theTeamsScheduleListsItsMatchesAllOrAtHome() {
        View page = team();
        tapTab(page, "赛程");
        waitFor(page, "Westfield");
        waitFor(page, "Lakeside");
        tap(page, "主场");
        Idle.until(() -> !texts(page).contains("Lakeside"), 10_000);
        waitFor(page, "Westfield");
    }

    @Test
    public void theTeamsDataWithoutNumbersDoesNotCrash() {
        View page = team();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            tapTab(page, "数据");
            // the stand-in has no numbers for Northbridge: each season tab's answer is empty
            tap(page, "英超");
            waitFor(page, "全部");
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
    }

    @Test
    public void theTeamsTransfersListPlayersInAndOut() {
        View team = team();
        tap(team, "转会记录");
        View page = startNext(MatchLibTeamDetailTransferActivity.class);
        // names are cut to seven letters
        waitFor(page, "Tomas V");
        waitFor(page, "Ivo Bra");
    }

    @Test
    public void aSquadRowOpensThePlayersPage() {
        View team = team();
        tapTab(team, "阵容");
        waitFor(team, "本·莱特");
        tap(team, "艾伦·克罗斯");
        View player = startNext(BasketBallPlayerDetailActivity.class);
        // the overview: the player's seasons under their headings, then his transfers
        waitFor(player, "评分");
        waitFor(player, "Coastal League");
        waitFor(player, "Riverton");
        // his matches of his latest season, both of its leagues
        tapTab(player, "比赛");
        waitFor(player, "Eastport");
        waitFor(player, "Lakeside");
    }

    @Test
    public void theStandingsScreenShowsItsFirstLeague() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootRankingActivity.class).putExtra("sport_type", "football");
        View page = start(FootRankingActivity.class, intent);
        waitFor(page, "足球积分排行榜");
        waitFor(page, "Northbridge");
        waitFor(page, "Eastport");
        // the second league has no table yet
        SlidingTabLayout leagues = DetailTests.strip(page, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        tap((View) leagues.getTitleView(1).getParent());
        waitFor(page, "No data");
    }

    /** The rank picker open when the screen turns closes; the turned screen stays. */
    @Test
    public void theRankPickerClosesWhenTheScreenTurns() {
        show(new Fragment());
        new RankSelectDialog(Arrays.asList("英超"), Arrays.asList("2024"), "英超", "2024", null, null)
                .showDialog(((FragmentActivity) DetailTests.current()).getSupportFragmentManager());
        Idle.run(300);
        DetailTests.current().recreate();
        Idle.run(300);
        assertFalse(((FragmentActivity) DetailTests.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RankSelectDialog));
    }
}
