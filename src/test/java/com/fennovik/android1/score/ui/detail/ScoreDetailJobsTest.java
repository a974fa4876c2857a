package com.fennovik.android1.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.common.widget.SwitchView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.activity.BaseballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.CompanyActivity;
import com.fennovik.android1.score.ui.detail.activity.IndexDetailActivity;
import com.fennovik.android1.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.fennovik.android1.score.ui.detail.activity.TennisballMatchActivity;
import com.fennovik.android1.score.ui.detail.fragment.AnchorThisFragment;
import com.fennovik.android1.score.ui.detail.fragment.BBProAnaFragment;
import com.fennovik.android1.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.fennovik.android1.score.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.fennovik.android1.score.ui.detail.fragment.FBProAnaFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballAnalysisFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballLineUpTableFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.fennovik.android1.score.ui.detail.fragment.IndexFragment;
import com.fennovik.android1.score.ui.detail.fragment.MatchPtFragment;
import com.fennovik.android1.score.ui.detail.vm.MatchLiveChatVM;
import com.fennovik.android1.score.ui.match.dialog.MatchRelateActivityDialog;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.utils.TempDataHolder;

import com.fennovik.android1.score.ui.detail.activity.BasketballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.JgtyFbActivity;
import com.fennovik.android1.score.ui.detail.fragment.MatchTipsFragment;
import com.fennovik.android1.user.UserTests;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.testing.BackendRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennovik.testing.BaseStartApp;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Match detail jobs on the stand-in's data: the pages a list row opens (RouterIntent's extras
 * matchId and sportType) show the match, and their tabs (odds, analysis, line-ups, anchors, tips)
 * show what the stand-in holds for it; the pages no screen of the project opens (prediction,
 * related matches, the match chat's view model) are started as their arguments say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ScoreDetailJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /** The screens a test started, closed after it (their observers and polling stop). */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) screen.pause().stop().destroy();
        LoginManager.logout();
    }

    private View start(Class<? extends Activity> page, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(page, intent).setup();
        started.add(screen);
        return screen.get().getWindow().getDecorView();
    }

    private View open(Class<? extends Activity> page, int matchId, int sportType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("matchId", matchId).putExtra("sportType", sportType);
        return start(page, intent);
    }

    /** The match page's tab of this type, made the current one (as a tap on its title does). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(View page, Class<T> type) {
        Idle.until(() -> pagerWith(page, type) != null, 20_000);
        ViewPager pager = pagerWith(page, type);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                pager.setCurrentItem(i);
                Idle.run(200);
                return (T) adapter.getItem(i);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static ViewPager pagerWith(View view, Class<?> type) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) ((ViewPager) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (type.isInstance(adapter.getItem(i))) return (ViewPager) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pagerWith(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View startNext(Class<? extends Activity> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return start(page, next);
    }

    private View show(Fragment fragment) {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        started.add(screen);
        AppCompatActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.getWindow().getDecorView();
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof MultTextView) out.append(cells((MultTextView<?>) view)).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The cells a score table row draws, one space apart. */
    private static String cells(MultTextView<?> row) {
        try {
            Field field = MultTextView.class.getDeclaredField("texts");
            field.setAccessible(true);
            StringBuilder out = new StringBuilder();
            for (Object cell : (List<?>) field.get(row)) {
                out.append(out.length() == 0 ? "" : " ").append(cell instanceof StyleString ? ((StyleString) cell).getText() : cell);
            }
            return out.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every row of the lists under view, each row bound as its list binds it (laid out or not). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String rows(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                out.append(texts(row.itemView)).append(rows(row.itemView));
            }
        } else if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                out.append(texts(row)).append(rows(row));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(rows(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void waitForRow(View view, String text) {
        try {
            Idle.until(() -> rows(view).contains(text), 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" in no row; rows:\n" + rows(view), e);
        }
    }

    /** Waits until a row of a list in the fragment shows text. */
    private static void waitForRow(Fragment fragment, String text) {
        Idle.until(() -> fragment.getView() != null, 20_000);
        waitForRow(fragment.getView(), text);
    }

    private static void waitFor(View view, String text) {
        try {
            Idle.until(() -> texts(view).contains(text), 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:\n" + texts(view), e);
        }
    }

    /** As waitFor, in the fragment's own view (made once its page is). */
    private static void waitFor(Fragment fragment, String text) {
        Idle.until(() -> fragment.getView() != null, 20_000);
        waitFor(fragment.getView(), text);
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
    public void aMatchWithoutTipsShowsNoneAndAnEmptyTipADash() {
        View tips = show(MatchTipsFragment.newInstance(9002, "Riverton", "Lakeside"));
        Idle.run(1500);
        assertFalse(texts(tips).contains("主队近5场4胜"));
        // 9003: one side's weak point left empty shows "-", a row empty on both sides is hidden
        View partial = show(MatchTipsFragment.newInstance(9003, "Valdora", "San Miro"));
        waitFor(partial, "后防漏洞多");
        assertEquals("-", ((TextView) partial.findViewById(R.id.tvTeam2Bad)).getText().toString());
        assertEquals(View.GONE, partial.findViewById(R.id.llNor).getVisibility());
    }

    @Test
    public void theTennisPageShowsTheMatch() {
        View page = open(TennisballMatchActivity.class, 9201, 5);
        waitFor(page, "A. Moreno");
        waitFor(page, "K. Sato");
        // the technical statistics of the first set
        waitForRow(page, "ACE- 直接得分");
    }

    @Test
    public void theBaseballPageShowsTheMatch() {
        View page = open(BaseballMatchActivity.class, 9301, 3);
        // the innings of both teams and their totals (no extra innings)
        waitFor(page, "0 2 0 1 0 0 2 0 0 - 5");
        waitFor(page, "1 0 0 0 0 2 0 0 0 - 3");
    }

    @Test
    public void anUnknownMatchShowsTheServersAnswer() {
        View page = open(JgtyFbActivity.class, 9999, 1);
        waitFor(page, "比赛不存在");
    }

    @Test
    public void theIndexTabListsTheBookmakersAndOpensOnesOdds() {
        IndexFragment index = tab(open(JgtyFbActivity.class, 9001, 1), IndexFragment.class);
        waitForRow(index, "Lumen Odd"); // names are cut to nine letters
        ListView rows = find(index.getView(), ListView.class);
        rows.performItemClick(null, 0, 0);
        View detail = startNext(IndexDetailActivity.class);
        waitFor(detail, "Northbridge");
        waitForRow(detail, "半球");
    }

    @Test
    public void theIndexTabOpensTheMatchesWithTheSameOdds() {
        IndexFragment index = tab(open(JgtyFbActivity.class, 9001, 1), IndexFragment.class);
        waitForRow(index, "Lumen Odd");
        index.getView().findViewById(R.id.tv_index_history).performClick();
        waitForRow(startNext(IndexHistoryDetailActivity.class), "Lake"); // names are cut to four letters
    }

    @Test
    public void theBookmakerChoiceShowsTheUsersAndAllCompanies() {
        IndexFragment index = tab(open(JgtyFbActivity.class, 9001, 1), IndexFragment.class);
        waitForRow(index, "Lumen Odd"); // names are cut to nine letters
        index.getView().findViewById(R.id.tv_index_custom).performClick();
        View companies = startNext(CompanyActivity.class);
        waitForRow(companies, "Harbor Bet");
        waitForRow(companies, "Meridian");
    }

    @Test
    public void theAnalysisTabShowsTheTeamsMeetingsAndStandings() {
        FootballAnalysisFragment analysis = tab(open(JgtyFbActivity.class, 9001, 1), FootballAnalysisFragment.class);
        waitFor(analysis, "英超");
        // the numbers page: the goal counts of both teams' recent matches
        waitFor(tab(analysis.getView(), FBProAnaFragment.class), "3球+");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theBasketballAnalysisTabShowsBothTeamsRecords() {
        BasketballAnalysisFragment analysis = tab(open(BasketballMatchActivity.class, 9101, 2), BasketballAnalysisFragment.class);
        waitFor(analysis, "41-9");
        waitFor(analysis, "30-20");
        // the teams' next matches, with the days until each (间隔)
        waitFor(analysis, "6天");
        // the numbers page: both teams' wins and losses by point gap
        waitFor(tab(analysis.getView(), BBProAnaFragment.class), "6-10");
    }

    @Test
    public void theLineupTabShowsTheMatchsPlayersThenTheSeasonsSquad() {
        View page = open(JgtyFbActivity.class, 9001, 1);
        tab(page, FootballMatchBattleArrayFragment.class);
        FootballLineUpTableFragment host = tab(page, FootballLineUpTableFragment.class);
        waitForRow(host, "Keeper North");
        waitFor(host, "A. Moreno");
        find(host.getView(), SwitchView.class).performClick();
        waitForRow(host, "Winger North");
    }

    @Test
    public void aSquadRowOpensThePlayersPage() {
        ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").O("sportId", 1).O("teamId", 501).navigation();
        View team = startNext(MatchLibTeamDetailActivity.class);
        MatchLibTeamDetailLineupFooterBallFragment squad = tab(team, MatchLibTeamDetailLineupFooterBallFragment.class);
        waitForRow(squad, "艾伦·克罗斯");
        // a tap on the player's row (the left column's first player, under its title row)
        RecyclerView names = squad.getView().findViewById(R.id.rv_dataLeft);
        RecyclerView.ViewHolder row = names.getAdapter().createViewHolder(names, names.getAdapter().getItemViewType(1));
        names.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        View player = startNext(BasketBallPlayerDetailActivity.class);
        // the overview: the player's seasons, then his transfers
        waitForRow(player, "Coastal League");
        waitForRow(player, "Riverton");
        // his matches of his latest season, both of its leagues
        BasketballPlayerMatchFragment matches = tab(player, BasketballPlayerMatchFragment.class);
        waitForRow(matches, "Eastport");
        waitForRow(matches, "Lakeside");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theLiveTabShowsTheAnchorsOfTheMatch() {
        AnchorThisFragment anchors = tab(open(JgtyFbActivity.class, 9001, 1), AnchorThisFragment.class);
        waitForRow(anchors, "Ace Caster");
        waitForRow(anchors, "Pitch Voice");
        waitForRow(anchors, "正在直播");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aMatchWithoutLiveTextLineupOrAnchorsShowsNone() {
        View page = open(JgtyFbActivity.class, 9002, 1);
        waitFor(tab(page, FootballMatchOutsFragment.class), "暂无赛况");
        AnchorThisFragment anchors = tab(page, AnchorThisFragment.class);
        waitForRow(anchors, "本场比赛尚未有主播直播哦");
        assertNull(pagerWith(page, FootballMatchBattleArrayFragment.class));
    }

    @Test
    public void aMatchWithoutOddsOpensNoHistory() {
        IndexFragment index = tab(open(JgtyFbActivity.class, 9004, 1), IndexFragment.class);
        Idle.until(() -> index.getView() != null, 20_000);
        Idle.run(1500);
        index.getView().findViewById(R.id.tv_index_history).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePredictionShowsTheMatchsAnalysis() {
        MatchItemBean match = new MatchItemBean();
        match.matchId = 9001;
        View prediction = show(MatchPtFragment.Companion.newInstance(match, 1));
        waitFor(prediction, "主队近况更好");
        // the records tab: the sport's past predictions
        waitForRow(prediction, "Coastal");
    }

    @Test
    public void aMatchWithoutPredictionShowsTheEmptyPage() {
        MatchItemBean match = new MatchItemBean();
        match.matchId = 9002;
        waitFor(show(MatchPtFragment.Companion.newInstance(match, 1)), "No data");
    }

    @Test
    public void aChatMessageToTheMatchIsSent() {
        MatchLiveChatVM chat = new MatchLiveChatVM(RuntimeEnvironment.getApplication());
        // no message: nothing is sent
        chat.checkMsg(null, "", "70001", "70001", "");
        Idle.run(300);
        assertNull(chat.chatMsgResult.getValue());
        // the chat's check (another part's route) lets a logged-in user's message through
        UserTests.loginAs(backend, 10001);
        ChatMsgBody message = new ChatMsgBody();
        message.setContent("Come on Northbridge");
        chat.checkMsg(message, "", "70001", "70001", "");
        Idle.until(() -> chat.chatMsgResult.getValue() != null, 10_000);
        assertEquals("Come on Northbridge", chat.chatMsgResult.getValue().getData().getContent());
    }

    /** The star of the list's first laid-out match row. */
    private static View star(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View star = list.getChildAt(i).findViewById(R.id.hisfrStarIv);
            if (star != null && star.hasOnClickListeners()) return star;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theRelatedMatchesListTheLeaguesMatches() throws Exception {
        // the list row that opens it hands the rows over in TempDataHolder
        JsonArray matches = new JsonArray();
        for (String matchId : new String[]{"9001", "9002"}) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.add("match", BackendServer.find(backend.server().array("score_lists", "matches"), "matchId", matchId));
            matches.add(row);
        }
        Field rows = TempDataHolder.class.getDeclaredField("data");
        rows.setAccessible(true);
        rows.set(null, matches.toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRelateActivityDialog.class)
                    .putExtra("leagueName", "Premier League").putExtra("leagueId", "101").putExtra("sportType", 1);
            View page = start(MatchRelateActivityDialog.class, intent);
            waitFor(page, "Premier League");
            waitForRow(page, "Rivert"); // names are cut to six letters
            // logged out, a row's star opens the login page
            RecyclerView list = find(page, RecyclerView.class);
            Idle.until(() -> star(list) != null, 10_000);
            star(list).performClick();
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            rows.set(null, null);
        }
    }
}
