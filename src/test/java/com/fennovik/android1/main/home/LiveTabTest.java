package com.fennovik.android1.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.activity.AnchorApplyResultActivity;
import com.fennovik.android1.main.anchor.activity.AnchorApplyWebActivity;
import com.fennovik.android1.baselib.newWeb.WebNewNavFragment;
import com.fennovik.android1.main.home.fragment.AnchorRecommendFragment;
import com.fennovik.android1.main.home.fragment.PopularFragment;
import com.fennovik.android1.main.search.activity.LiveSearchActivity;
import com.fennovik.android1.main.search.activity.LiveSearchResultActivity;
import com.fennovik.android1.main.search.fragment.LiveSearchResultAnchorFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultLiveFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultNewsFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultPostFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultTeamFragment;
import com.fennovik.android1.main.ui.activity.MyAnchorListActivity;
import com.fennovik.android1.main.ui.activity.QrCodeActivity;
import com.fennovik.android1.main.ui.activity.QrCodeResultActivity;
import com.fennovik.android1.main.ui.activity.RegisterInfoWebActivity;
import com.fennovik.android1.main.ui.dialog.RegisterMoneyDialog1;
import com.fennovik.android1.main.ui.fragment.RegisterInfoWebFragment;
import com.fennovik.android1.user.UserTests;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab as the main screen makes it (ARouter "/LIVE/NewLiveMainFragment"): its group tabs come from
 * the backend stand-in, a group with a tournament and a group with sub-groups among them; its head's
 * buttons open the search, the followed anchors, the scanner and the register activity page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class LiveTabTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Leaves no screen and no user behind. */
    @After
    public void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        LoginManager.logout();
    }

    private View openTab() {
        Fragment tab = (Fragment) ARouter.getInstance().a("/LIVE/NewLiveMainFragment").A();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        started.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = host.get().getWindow().getDecorView();
        Idle.until(() -> texts(root).contains("Premier League") && texts(root).contains("Popular"), 10_000);
        return root;
    }

    /** The screen the app asked to start last, which must be cls, started through to resumed. */
    private <T extends Activity> T startNext(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        started.add(controller);
        return controller.get();
    }

    /** Taps what a person can see and tap: a view that shows and has a size. */
    private static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** The shown view whose text is text. */
    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Each item of the list is a row of its own that shows (a row as high as the list leaves the others out). */
    private static void eachRowShows(RecyclerView list, int rows) {
        Idle.until(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows, 10_000);
        for (int i = 0; i < rows; i++) {
            View row = list.getChildAt(i);
            assertTrue("row " + i + " of " + rows, row.isShown() && row.getHeight() > 0 && row.getHeight() < list.getHeight());
        }
    }

    /** Taps the result tab named, then waits for its page to show text. */
    private static View resultTab(LiveSearchResultActivity results, String tab, Class<? extends Fragment> page, String text) {
        tap((View) withText(results.findViewById(R.id.tabLayout), tab).getParent());
        Fragment shown = results.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        waitFor(shown.getView(), text);
        return shown.getView();
    }

    private static void waitFor(View root, String text) {
        try {
            Idle.until(() -> texts(root).contains(text), 10_000);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root), e);
        }
    }

    @Test
    public void showsTheLiveGroupsAsTabs() {
        openTab();
    }

    /** The Popular group's page has a tab per sub-group, each listing the lives of its tournament. */
    @Test
    public void thePopularTabListsTheLivesOfItsSubGroups() {
        ViewPager pages = openTab().findViewById(R.id.viewPager_info);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if (((FragmentStatePagerAdapter) pages.getAdapter()).getItem(i) instanceof PopularFragment) pages.setCurrentItem(i);
        }
        Idle.until(() -> pages.findViewById(R.id.vp_popular) != null, 10_000);
        ViewPager subGroups = pages.findViewById(R.id.vp_popular);
        waitFor(subGroups, "Premier League analysis");
        waitFor(subGroups, "Premier League matchday talk");
        subGroups.setCurrentItem(1);
        waitFor(subGroups, "NBA night preview");
    }

    /** The "all" page lists today's hot lives under its head groups. */
    @Test
    public void theAllPageListsTodaysLives() {
        ViewPager pages = openTab().findViewById(R.id.viewPager_info);
        Fragment all = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
        assertTrue(all instanceof AnchorRecommendFragment);
        View lives = all.getView().findViewById(R.id.recyclerView);
        waitFor(lives, "Premier League matchday talk");
        waitFor(lives, "NBA night preview");
        assertTrue(lives.isShown() && lives.getHeight() > 0);
        // a hot match's card: its league beside its time, the teams under them
        waitFor(all.getView(), "NBA");
        View league = withText(all.getView(), "NBA"), card = (View) league.getParent().getParent();
        View time = card.findViewById(R.id.tv_time), host = card.findViewById(R.id.tv_host_name2);
        int[] at = new int[2], timeAt = new int[2], hostAt = new int[2];
        league.getLocationOnScreen(at);
        time.getLocationOnScreen(timeAt);
        host.getLocationOnScreen(hostAt);
        assertTrue(time.isShown() && at[1] == timeAt[1] && at[0] < timeAt[0] && hostAt[1] > at[1]);
    }

    /** The head's search bar opens the search: its history and hot words one row each, its result tabs loaded. */
    @Test
    public void searchFindsTheAnchorsAndRoomsOfAKeyword() {
        tap(openTab().findViewById(R.id.ll_search));
        LiveSearchActivity search = startNext(LiveSearchActivity.class);
        View root = search.getWindow().getDecorView();
        waitFor(root, "Champions League");
        eachRowShows(search.findViewById(R.id.rvHot), 3);
        assertTrue(withText(root, "Cancel") != null);
        EditText input = search.findViewById(R.id.etInput);
        // an empty keyword opens no result screen
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        input.setText("lee");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LiveSearchResultActivity results = startNext(LiveSearchResultActivity.class);
        View resultRoot = results.getWindow().getDecorView();
        waitFor(resultRoot, "Coach Lee");
        eachRowShows(resultTab(results, "主播", LiveSearchResultAnchorFragment.class, "Coach Lee").findViewById(R.id.recyclerView), 1);
        resultTab(results, "直播", LiveSearchResultLiveFragment.class, "Premier League matchday talk");
        assertTrue(!texts(resultRoot).contains("Hoops Daily"));
    }

    /** A new keyword that finds rooms but no anchor leaves no anchor of the last keyword listed. */
    @Test
    public void aNewKeywordWithoutAnchorsEmptiesTheAnchorTab() {
        tap(openTab().findViewById(R.id.ll_search));
        EditText input = startNext(LiveSearchActivity.class).findViewById(R.id.etInput);
        input.setText("lee");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LiveSearchResultActivity results = startNext(LiveSearchResultActivity.class);
        View anchors = resultTab(results, "主播", LiveSearchResultAnchorFragment.class, "Coach Lee");

        EditText again = results.findViewById(R.id.etInput);
        again.setText("matchday");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(anchors, "暂无相关主播");
        assertTrue(texts(anchors), !texts(anchors).contains("Coach Lee"));
    }

    /** A keyword's teams, news and community posts each fill their result tab; a new keyword searches in place. */
    @Test
    public void searchListsTheTeamsNewsAndPostsOfAKeyword() {
        tap(openTab().findViewById(R.id.ll_search));
        EditText input = startNext(LiveSearchActivity.class).findViewById(R.id.etInput);
        input.setText("port");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LiveSearchResultActivity results = startNext(LiveSearchResultActivity.class);
        View teams = resultTab(results, "球队", LiveSearchResultTeamFragment.class, "Eastport");
        waitFor(teams, "Portavera");
        assertTrue(!texts(teams).contains("Riverton"));

        EditText again = results.findViewById(R.id.etInput);
        again.setText("cup");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View news = resultTab(results, "头条", LiveSearchResultNewsFragment.class, "Highlights: five goals in the cup tie");
        assertTrue(!texts(news).contains("City win the derby"));
        resultTab(results, "社区", LiveSearchResultPostFragment.class, "Who wins the cup final this weekend?");
    }

    /** A new keyword searches the team tab again: the last keyword's teams make way for the new one's. */
    @Test
    public void aNewKeywordSearchesTheTeamTabAgain() {
        View teams = teamTabSearchedAgainFor("river");
        waitFor(teams, "Riverton");
        assertTrue(texts(teams), !texts(teams).contains("Eastport"));
    }

    /** A new keyword that finds no team leaves no team of the last keyword listed. */
    @Test
    public void aNewKeywordWithoutTeamsEmptiesTheTeamTab() {
        View teams = teamTabSearchedAgainFor("cup");
        waitFor(teams, "暂无相关球队");
        assertTrue(texts(teams), !texts(teams).contains("Eastport"));
    }

    /** The results' team tab once it lists "port"'s teams, after keyword is searched on the results page. */
    private View teamTabSearchedAgainFor(String keyword) {
        tap(openTab().findViewById(R.id.ll_search));
        EditText input = startNext(LiveSearchActivity.class).findViewById(R.id.etInput);
        input.setText("port");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        LiveSearchResultActivity results = startNext(LiveSearchResultActivity.class);
        View teams = resultTab(results, "球队", LiveSearchResultTeamFragment.class, "Eastport");
        EditText again = results.findViewById(R.id.etInput);
        again.setText(keyword);
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return teams;
    }

    @Test
    public void theFollowButtonListsTheAnchorsTheUserFollows() {
        UserTests.loginAs(backend, 10001);
        tap(openTab().findViewById(R.id.rl_right_follow));
        MyAnchorListActivity list = startNext(MyAnchorListActivity.class);
        View root = list.getWindow().getDecorView();
        // the first page: the matches the user booked
        waitFor(root, "Northbr");
        eachRowShows(list.findViewById(R.id.recyclerView), 2);
        tap((View) withText(root, "我关注的主播").getParent());
        waitFor(root, "Coach Lee");
        waitFor(root, "Hoops Daily");
        assertTrue(!texts(root).contains("Tactics Board"));
    }

    /** A tap on a booked match's anchors lists the anchors showing it, to pick one. */
    @Test
    public void aBookedMatchsAnchorsListTheAnchorsShowingIt() {
        UserTests.loginAs(backend, 10001);
        tap(openTab().findViewById(R.id.rl_right_follow));
        RecyclerView booked = startNext(MyAnchorListActivity.class).findViewById(R.id.recyclerView);
        eachRowShows(booked, 2);
        tap(booked.getChildAt(0).findViewById(R.id.layoutAnchors));
        Dialog anchors = ShadowDialog.getLatestDialog();
        assertTrue(anchors != null && anchors.isShowing());
        waitFor(anchors.getWindow().getDecorView(), "Coach Lee");
    }

    @Test
    public void aVisitorIsAskedToLogInForTheFollowList() {
        tap(openTab().findViewById(R.id.rl_right_follow));
        startNext(com.fennovik.android1.user.ui.login.UserLoginActivity.class);
    }

    @Test
    public void aScannedInviteCodeGoesBackAndOtherCodesShowTheResultPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(openTab().findViewById(R.id.iv_anchor_code_scan));
        QrCodeActivity scanner = startNext(QrCodeActivity.class);
        Idle.run(100);
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_qr_code_container);

        // a code that is not the app's shows the result page: what it means, and a button to scan again
        capture.getAnalyzeCallback().a(null, "https://example.org/other");
        View result = startNext(QrCodeResultActivity.class).getWindow().getDecorView();
        assertTrue(withText(result, "This code is not one of the app's: no anchor or invitation was found.") != null);
        tap(withText(result, "Scan again"));

        capture.getAnalyzeCallback().a(null, "https://example.org/invite?name=&dkl=AB12");
        ShadowActivity shadow = shadowOf(scanner);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("AB12", shadow.getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void theRegisterBannerOpensTheActivityPageForTheUser() {
        UserTests.loginAs(backend, 10001);
        // the groups come after the register activity (they load side by side)
        backend.server().holdBack("v2.0/live/multi/group", 2000);
        View root = openTab();
        View register = root.findViewById(R.id.iv_register);
        RecyclerView banners = root.findViewById(R.id.rv_advertising);
        // the "all" page shows the register image and the banner column; another tab hides them
        Idle.until(() -> register.isShown() && register.getWidth() > 0 && register.getHeight() > 0
                && banners.isShown() && banners.getWidth() > 0 && banners.getHeight() > 0, 10_000);
        eachRowShows(banners, 2);
        ViewPager pages = root.findViewById(R.id.viewPager_info);
        pages.setCurrentItem(1);
        assertTrue(!register.isShown() && !banners.isShown());
        pages.setCurrentItem(0);
        tap(register);
        RegisterInfoWebActivity page = startNext(RegisterInfoWebActivity.class);
        Idle.run(100);
        RegisterInfoWebFragment web = (RegisterInfoWebFragment) page.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        WebView webView = web.getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.baseUrl() + "activity/register?id=1&chanel=1&userId=10001&anchorId="));
    }

    /** The bell shows the notices one at a time; after the last they are marked read. */
    @Test
    public void theBellShowsTheNoticesOneByOneAndMarksThemRead() {
        UserTests.loginAs(backend, 10001);
        View bell = openTab().findViewById(R.id.notification_button);
        Idle.until(bell::isShown, 10_000);
        bell.performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog notice = ShadowDialog.getLatestDialog();
        waitFor(notice.getWindow().getDecorView(), "Welcome");
        notice.findViewById(R.id.tv_bottom_btn).performClick();
        waitFor(notice.getWindow().getDecorView(), "Schedule change");
        notice.findViewById(R.id.tv_bottom_btn).performClick();
        com.google.gson.JsonArray notices = backend.server().array("live", "notifications");
        Idle.until(() -> notices.get(0).getAsJsonObject().get("read").getAsBoolean()
                && notices.get(1).getAsJsonObject().get("read").getAsBoolean(), 10_000);
    }

    /** A visitor opening the live tab is offered the register popup; its picture opens the sign-up screen. */
    @Test
    public void aVisitorIsOfferedTheRegisterPopupThatOpensSignUp() {
        openTab();
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof RegisterMoneyDialog1 && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.iv_register).performClick();
        assertTrue(!popup.isShowing());
        startNext(com.fennovik.android1.user.ui.login.UserLoginActivity.class);
    }

    /** The apply button takes a user who never applied to the application form, and one who did to its result. */
    @Test
    public void theApplyButtonOpensTheFormOrTheLastApplicationsResult() {
        UserTests.loginAs(backend, 10001);
        View root = openTab();
        root.findViewById(R.id.shApplyAnchor).performClick();
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000);
        AnchorApplyWebActivity form = startNext(AnchorApplyWebActivity.class);
        WebView webView = ((WebNewNavFragment) form.getSupportFragmentManager().findFragmentById(R.id.fl_web_container)).getWebView();
        assertEquals(backend.baseUrl() + "h5/anchor/apply", shadowOf(webView).getLastLoadedUrl());

        UserTests.loginAs(backend, 10002);
        root.findViewById(R.id.shApplyAnchor).performClick();
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000);
        View result = startNext(AnchorApplyResultActivity.class).getWindow().getDecorView();
        waitFor(result, "Your anchor application is being reviewed");
    }
}
