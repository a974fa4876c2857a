package com.fennovik.android1.score.ui.detail;

import static com.fennovik.android1.score.ui.detail.DetailTests.find;
import static com.fennovik.android1.score.ui.detail.DetailTests.findShown;
import static com.fennovik.android1.score.ui.detail.DetailTests.show;
import static com.fennovik.android1.score.ui.detail.DetailTests.shown;
import static com.fennovik.android1.score.ui.detail.DetailTests.start;
import static com.fennovik.android1.score.ui.detail.DetailTests.startNext;
import static com.fennovik.android1.score.ui.detail.DetailTests.tab;
import static com.fennovik.android1.score.ui.detail.DetailTests.tap;
import static com.fennovik.android1.score.ui.detail.DetailTests.tapTab;
import static com.fennovik.android1.score.ui.detail.DetailTests.texts;
import static com.fennovik.android1.score.ui.detail.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android.xmsport.ui.vm.MainVM;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.SwitchView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.detail.activity.BaseballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.BasketballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.CompanyActivity;
import com.fennovik.android1.score.ui.detail.activity.IndexDetailActivity;
import com.fennovik.android1.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.fennovik.android1.score.ui.detail.activity.JgtyFbActivity;
import com.fennovik.android1.score.ui.detail.activity.TennisballMatchActivity;
import com.fennovik.android1.score.ui.detail.fragment.AnchorThisFragment;
import com.fennovik.android1.score.ui.detail.fragment.BBProAnaFragment;
import com.fennovik.android1.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.fennovik.android1.score.ui.detail.fragment.FBProAnaFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballAnalysisFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballLineUpTableFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.fennovik.android1.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.fennovik.android1.score.ui.detail.fragment.IndexFragment;
import com.fennovik.android1.score.ui.detail.fragment.MatchPtFragment;
import com.fennovik.android1.score.ui.detail.fragment.MatchPtRecordFragment;
import com.fennovik.android1.score.ui.detail.fragment.MatchTipsFragment;
import com.fennovik.android1.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.fennovik.android1.score.ui.detail.vm.MatchLiveChatVM;
import com.fennovik.android1.score.ui.match.dialog.IndexCompanySelectDialog;
import com.fennovik.android1.score.ui.match.dialog.MatchRelateActivityDialog;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.user.UserTests;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.android1.utils.TempDataHolder;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import server.BackendServer;

/**
 * Match detail jobs on the stand-in's data, as a person reaches them: a row of the score tab opens its
 * sport's match page (RouterIntent: extras matchId and sportType), whose top shows the teams and the
 * score and whose tabs (odds, analysis, line-ups, anchors) show what the stand-in holds for the match,
 * each read from the screen once it shows; the pages no screen of the project opens (prediction,
 * related matches, the match chat's view model) are started as their arguments say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "w360dp-h780dp")
public class ScoreDetailJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        DetailTests.closeScreens();
        LoginManager.logout();
    }

    /** A match page opened as its caller opens it (for the cases the score tab's lists show no row of). */
    private View open(Class<? extends Activity> page, int matchId, int sportType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("matchId", matchId).putExtra("sportType", sportType);
        return start(page, intent);
    }

    /** The score tab as the main screen shows it (which loads the sport tabs first), on the sport's tab. */
    private static View scoreTab(String sport) {
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        Idle.until(() -> !ScoreTabUtil.getOtherTabs().isEmpty(), 10_000);
        View root = show((Fragment) ARouter.getInstance().a("/SCORE/MatchHomeFragment").A());
        tapTab(root, sport);
        return root;
    }

    /** The page a tap on the football row showing Northbridge's match (9001) opens. */
    private static View footballPage() {
        tap(scoreTab("足球"), "Northb");
        return startNext(JgtyFbActivity.class);
    }

    /** The page of the first row of the list shown (its click target, the whole row). */
    private static View firstRowsPage(View list, Class<? extends Activity> page) {
        waitFor(list, () -> findShown(list, R.id.adapterRoot) != null, "match row");
        tap(findShown(list, R.id.adapterRoot));
        return startNext(page);
    }

    /** The page a tap on the basketball tab's first row (the NBA match under way, 9101) opens. */
    private static View basketballPage() {
        return firstRowsPage(scoreTab("篮球"), BasketballMatchActivity.class);
    }

    private static void assertTop(View page, String host, String score, String guest) {
        waitFor(page, host);
        assertEquals(host, ((TextView) page.findViewById(R.id.tv_match_host)).getText().toString());
        assertEquals(score, ((TextView) page.findViewById(R.id.tv_match_score)).getText().toString());
        assertEquals(guest, ((TextView) page.findViewById(R.id.tv_match_guest)).getText().toString());
        for (int id : new int[]{R.id.tv_match_host, R.id.tv_match_score, R.id.tv_match_guest}) {
            assertTrue(shown(page.findViewById(id)));
        }
    }

    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    @Test
    public void eachSportsRowOpensItsMatchWithTheTeamsAndTheScoreOnTop() {
        assertTop(footballPage(), "Northbridge", "1 - 0", "Eastport");
        assertTop(basketballPage(), "Harbor Hawks", "54 - 49", "Desert Suns");
        View other = scoreTab("其他");
        tap(other, "A. Mor");
        assertTop(startNext(TennisballMatchActivity.class), "A. Moreno", "VS", "K. Sato");
        // baseball: the other sports' second tab (its title comes from a hidden string)
        SlidingTabLayout sports = DetailTests.strip(other, ScoreTabUtil.getOtherTabs().size());
        tap((View) sports.getTitleView(1).getParent());
        assertTop(firstRowsPage(other, BaseballMatchActivity.class), "Hill Owls", "VS", "Port Comets");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theBasketballPageShowsTheMatchAndItsPeriodsUnderTheirHeadings() {
        View page = basketballPage();
        // the live text list under its header (a tall screen, so that its rows are laid out)
        waitFor(page, "Harbor Hawks 三分命中");
        // the periods' table: each team's name left of its row, the row's cells under the headings'
        waitFor(page, "第一节 第二节 第三节 第四节 总分");
        View headings = page.findViewById(R.id.mt_header_contrast);
        View hosts = page.findViewById(R.id.mt_host_contrast);
        View name = page.findViewById(R.id.tv_host_contrast_name);
        assertEquals(onScreen(headings).left, onScreen(hosts).left);
        assertEquals(onScreen(headings).right, onScreen(hosts).right);
        assertTrue(onScreen(name).right <= onScreen(hosts).left);
        assertTrue(onScreen(name).top < onScreen(hosts).bottom && onScreen(hosts).top < onScreen(name).bottom);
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
    public void theTennisPageShowsThePointsAndTheStatistics() {
        tap(scoreTab("其他"), "A. Mor");
        View page = startNext(TennisballMatchActivity.class);
        // the points of the games played, then the technical statistics of the first set, a row a line
        waitFor(page, "A");
        assertTrue(shown(page.findViewById(R.id.fl_tennis_statistics)));
        waitFor(page, "ACE- 直接得分");
        View row = (View) find(page, "ACE- 直接得分").getParent().getParent();
        assertTrue(row.getHeight() < page.getHeight() / 8);
    }

    /** Made again when the device turns, the tennis page still shows the match's points and statistics. */
    @Test
    public void theTennisPageShowsThePointsAndTheStatisticsAfterTurning() {
        tap(scoreTab("其他"), "A. Mor");
        View page = startNext(TennisballMatchActivity.class);
        waitFor(page, "ACE- 直接得分");
        DetailTests.current().recreate();
        Idle.run(300);
        View turned = DetailTests.current().getWindow().getDecorView();
        waitFor(turned, () -> texts(turned).contains("\nA\n"), "the points of the games");
        waitFor(turned, "ACE- 直接得分");
    }

    @Test
    public void theBaseballPageShowsTheMatch() {
        View page = open(BaseballMatchActivity.class, 9301, 3);
        assertTop(page, "Bay Pilots", "5 - 3", "Canyon Riders");
        // the innings of both teams and their totals (no extra innings)
        waitFor(page, "0 2 0 1 0 0 2 0 0 - 5");
        waitFor(page, "1 0 0 0 0 2 0 0 0 - 3");
    }

    @Test
    public void anInningNotPlayedShowsADash() {
        // the home side leads, so the bottom of the ninth is not played: no runs for it yet
        JsonObject score = backend.server().object("score_detail", "by_match")
                .getAsJsonObject("-score/v5/match/baseball/score").getAsJsonObject("9301");
        JsonElement ninth = score.get("Period9");
        score.add("Period9", BackendServer.GSON.fromJson("{\"team1\":null,\"team2\":0}", JsonObject.class));
        try {
            View page = open(BaseballMatchActivity.class, 9301, 3);
            waitFor(page, "0 2 0 1 0 0 2 0 - - 5");
            waitFor(page, "1 0 0 0 0 2 0 0 0 - 3");
        } finally {
            score.add("Period9", ninth);
        }
    }

    @Test
    public void anUnknownMatchShowsTheServersAnswer() {
        View page = open(JgtyFbActivity.class, 9999, 1);
        waitFor(page, "比赛不存在");
    }

    @Test
    public void theIndexTabListsTheBookmakersAndOpensOnesOdds() {
        View page = footballPage();
        tab(page, IndexFragment.class);
        // full time: the handicap of each bookmaker (names cut to nine letters), its odds right of its name
        waitFor(page, "Lumen Odd");
        TextView name = find(page, "Harbor Be");
        View odds = ((View) name.getParent()).findViewById(R.id.mult_tv_01);
        assertTrue(onScreen(name).right <= onScreen(odds).left && onScreen(odds).top < onScreen(name).bottom);
        tap(page, "Harbor Be");
        View detail = startNext(IndexDetailActivity.class);
        waitFor(detail, "Northbridge");
        // the odds' changes under their headings
        waitFor(detail, "公司 主 盘 客 时间 比分");
        waitFor(detail, "半球");
        tap(detail.findViewById(R.id.back));
        assertTrue(DetailTests.current().isFinishing());
    }

    @Test
    public void theIndexTabOpensTheMatchesWithTheSameOdds() {
        sameOddsPage();
    }

    /** The same-odds page's company name opens the company picker. */
    @Test
    public void theSameOddsPagesCompanyOpensThePicker() {
        tap(sameOddsPage(), "Harbor Be");
        assertTrue(companyPickerShows());
    }

    /** Made again from its intent (the device turned), the same-odds page still offers its companies. */
    @Test
    public void theSameOddsPageOffersItsCompaniesAfterTurning() {
        sameOddsPage();
        DetailTests.current().recreate();
        Idle.run(300);
        tap(DetailTests.current().getWindow().getDecorView(), "Harbor Be");
        assertTrue(companyPickerShows());
    }

    /** The football detail's index tab, then its 历史同盘 page once its matches show. */
    private static View sameOddsPage() {
        View page = footballPage();
        tab(page, IndexFragment.class);
        waitFor(page, "Lumen Odd");
        tap(page, "历史同盘");
        View sameOdds = startNext(IndexHistoryDetailActivity.class);
        waitFor(sameOdds, "Lake"); // names are cut to four letters
        return sameOdds;
    }

    private static boolean companyPickerShows() {
        return ((FragmentActivity) DetailTests.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof IndexCompanySelectDialog && ((IndexCompanySelectDialog) f).getDialog().isShowing());
    }

    @Test
    public void theBookmakerChoiceShowsTheUsersAndAllCompanies() {
        View page = footballPage();
        tab(page, IndexFragment.class);
        waitFor(page, "Lumen Odd");
        tap(page, "选择公司");
        View companies = startNext(CompanyActivity.class);
        waitFor(companies, "Harbor Bet");
        tapTab(companies, "全部公司");
        waitFor(companies, "Meridian");
    }

    @Test
    public void theAnalysisTabShowsTheTeamsMeetingsAndStandings() {
        View page = footballPage();
        tab(page, FootballAnalysisFragment.class);
        waitFor(page, "英超");
        // the numbers page: the goal counts of both teams' recent matches, the scores they ended with
        tab(page, FBProAnaFragment.class);
        waitFor(page, "3球+");
        waitFor(page, "波胆分布");
        TextView host = find(page.findViewById(R.id.rl_hot_score_header_layout), "Northbridge");
        TextView guest = find(page.findViewById(R.id.rl_hot_score_header_layout), "Eastport");
        assertTrue(onScreen(host).right <= onScreen(guest).left);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theBasketballAnalysisTabShowsBothTeamsRecords() {
        View page = basketballPage();
        tab(page, BasketballAnalysisFragment.class);
        waitFor(page, "41-9");
        waitFor(page, "30-20");
        // the teams' next matches, with the days until each (间隔)
        waitFor(page, "6天");
        // the numbers page: both teams' wins and losses by point gap
        tab(page, BBProAnaFragment.class);
        waitFor(page, "6-10");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aBasketballTeamWithoutRecentMatchesShowsZeroRates() {
        JsonObject host = backend.server().object("score_detail", "by_match").getAsJsonObject("-score/v4/team/recentRecords/basketball")
                .getAsJsonObject("9101").getAsJsonObject("byTeam").getAsJsonObject("91011");
        JsonArray matches = host.getAsJsonArray("matches");
        synchronized (backend.server()) { // the host team has played no match yet
            host.add("matches", new JsonArray());
        }
        try {
            View page = basketballPage();
            tab(page, BasketballAnalysisFragment.class);
            waitFor(page, "赢盘率 0%");
            assertFalse(texts(page).contains("NaN"));
        } finally {
            synchronized (backend.server()) {
                host.add("matches", matches);
            }
        }
    }

    @Test
    public void theLineupTabShowsTheMatchsPlayersThenTheSeasonsSquad() {
        View page = footballPage();
        tab(page, FootballMatchBattleArrayFragment.class);
        // the match's line-ups under their tabs: this match, then each team's
        waitFor(page, "Keeper North");
        waitFor(page, "Playmaker East");
        View strip = DetailTests.strip(page.findViewById(R.id.fl_match_content), 3);
        assertTrue(onScreen(strip).bottom <= onScreen(find(page, "Keeper North")).top);
        tab(page, FootballLineUpTableFragment.class);
        waitFor(page, "A. Moreno");
        waitFor(page, "Striker North");
        tap(DetailTests.first(page, SwitchView.class::isInstance));
        waitFor(page, "Winger North");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theBasketballLineupTabShowsBothTeamsPlayers() {
        View page = basketballPage();
        tab(page, BasketballMatchBattleArrayFragment.class);
        waitFor(page, "Guard Harbor");
        waitFor(page, "Center Desert");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theLiveTabShowsTheAnchorsOfTheMatch() {
        View page = footballPage();
        tab(page, AnchorThisFragment.class);
        waitFor(page, "正在直播");
        waitFor(page, "Ace Caster");
        waitFor(page, "Pitch Voice");
        // and the anchors live elsewhere
        waitFor(page, "Harbor Hawks tonight");
        // three anchors stream the match: two show, the head's switch beside its title shows the third
        assertFalse(texts(page).contains("Third Whistle"));
        tap(page, "更多");
        waitFor(page, "Third Whistle");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void eachTapOnTheLiveTabsSwitchShowsMoreAnchorsUntilAllShow() {
        // seven anchors stream the match: four show, then six, then all seven
        JsonArray anchors = backend.server().object("score_detail", "anchors").getAsJsonObject("9001").getAsJsonArray("matchList");
        JsonArray before = anchors.deepCopy();
        for (int i = 4; i <= 7; i++) {
            JsonObject anchor = anchors.get(0).getAsJsonObject().deepCopy();
            anchor.addProperty("anchorId", "310" + i);
            anchor.addProperty("userId", "310" + i);
            anchor.addProperty("nickName", "Caster " + i);
            anchors.add(anchor);
        }
        try {
            View page = footballPage();
            tab(page, AnchorThisFragment.class);
            waitFor(page, "Caster 4");
            tap(page, "更多");
            waitFor(page, "Caster 6");
            tap(page, "更多");
            waitFor(page, "Caster 7");
        } finally {
            while (anchors.size() > 0) anchors.remove(0);
            anchors.addAll(before);
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aFinishedMatchsLiveTabListsItsReplays() {
        View page = open(JgtyFbActivity.class, 9003, 1);
        tab(page, AnchorThisFragment.class);
        waitFor(page, "往期直播");
        waitFor(page, "Derby Desk");
        waitFor(page, "Second Half");
        assertTrue(texts(page).contains("回放"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aMatchWithoutLiveTextLineupOrAnchorsShowsNone() {
        View page = open(JgtyFbActivity.class, 9002, 1);
        tab(page, FootballMatchOutsFragment.class);
        waitFor(page, "暂无赛况");
        tab(page, AnchorThisFragment.class);
        waitFor(page, "本场比赛尚未有主播直播哦");
        assertFalse(texts(page).contains("阵容"));
    }

    @Test
    public void aMatchWithoutOddsOpensNoHistory() {
        View page = open(JgtyFbActivity.class, 9004, 1);
        tab(page, IndexFragment.class);
        Idle.run(1500);
        tap(page, "历史同盘");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePredictionShowsTheMatchsAnalysis() {
        MatchItemBean match = new MatchItemBean();
        match.matchId = 9001;
        View prediction = show(MatchPtFragment.Companion.newInstance(match, 1));
        waitFor(prediction, "主队近况更好");
        // the records tab: the sport's past predictions
        tab(prediction, MatchPtRecordFragment.class);
        waitFor(prediction, "Coastal");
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
            if (star != null && star.hasOnClickListeners() && shown(star)) return star;
        }
        return null;
    }

    /** The related matches of a league, opened as a list row does: it hands the rows over in TempDataHolder. */
    private View openRelated(Field rows, String leagueName, String leagueId, int sportType, String... matchIds) throws Exception {
        JsonArray matches = new JsonArray();
        for (String matchId : matchIds) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.add("match", BackendServer.find(backend.server().array("score_lists", "matches"), "matchId", matchId));
            matches.add(row);
        }
        rows.set(null, matches.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRelateActivityDialog.class)
                .putExtra("leagueName", leagueName).putExtra("leagueId", leagueId).putExtra("sportType", sportType);
        return start(MatchRelateActivityDialog.class, intent);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theRelatedMatchesListTheLeaguesMatches() throws Exception {
        Field rows = TempDataHolder.class.getDeclaredField("data");
        rows.setAccessible(true);
        try {
            View page = openRelated(rows, "Premier League", "101", 1, "9001", "9002");
            waitFor(page, "Premier League");
            waitFor(page, "Rivert"); // names are cut to six letters
            // logged out, a row's star opens the login page
            RecyclerView list = (RecyclerView) DetailTests.first(page, RecyclerView.class::isInstance);
            Idle.until(() -> star(list) != null, 10_000);
            tap(star(list));
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            rows.set(null, null);
        }
    }

    @Test
    public void theRelatedTennisMatchesNameTheirLeague() throws Exception {
        Field rows = TempDataHolder.class.getDeclaredField("data");
        rows.setAccessible(true);
        try {
            View page = openRelated(rows, "ATP Tour", "301", 5, "9201");
            waitFor(page, "A. Mor");
            // the dialog asks the tennis rows to name their league (spaces dropped)
            waitFor(page, () -> findShown(page, R.id.hisfrMatchNameTv) != null, "the row's league");
            assertEquals("ATPTour", ((TextView) findShown(page, R.id.hisfrMatchNameTv)).getText().toString());
        } finally {
            rows.set(null, null);
        }
    }
}
