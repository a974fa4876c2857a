/*
 * Runs the news side of the information module under Robolectric against the shared backend rule,
 * one screen per test. Screens come up through InfoScreens, either as a full activity or as a
 * fragment hosted in a bare AppCompatActivity. Checks poll with waitFor or Idle.until rather than
 * reading at once, because data arrives after the screen starts. Screens opened by a screen are
 * checked through the intent Robolectric records, and started with that intent when their own
 * content matters. Static state, meaning the started screens, the logged-in user and the label
 * singleton, is reset after each test so no test sees another's leftovers.
 */
package com.fennovik.android1.information;

import com.fennovik.testing.BaseStartApp;
import static com.fennovik.android1.information.InfoScreens.login;
import static com.fennovik.android1.information.InfoScreens.show;
import static com.fennovik.android1.information.InfoScreens.start;
import static com.fennovik.android1.information.InfoScreens.texts;
import static com.fennovik.android1.information.InfoScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.api.NewLableDataManager;
import com.fennovik.android1.common.api.bean.NewLableBean;
import com.fennovik.android1.common.callback.ApiCallback;

import com.fennovik.testing.BackendRule;
import com.fennovik.android1.information.ui.detail.InformationGalleryActivity;
import com.fennovik.android1.information.ui.detail.NewsTextDetailActivity;
import com.fennovik.android1.information.ui.community.view.CommunityNewActivity;
import com.fennovik.android1.information.ui.home.adapter.IndexSpecialJustOneAdapter;
import com.fennovik.android1.information.ui.home.bean.MatchData;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.home.view.InfoHotListFragment;
import com.fennovik.android1.information.ui.home.view.InfoNewsListFragment;
import com.fennovik.android1.information.ui.detail.NewsVideoDetailActivity;
import com.fennovik.testing.Idle;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The data tab and the news: its tabs, its search and label pages, the news feed with the server's tabs, the news lists, a
 * text row opening its item, a news item's detail with its comments (reading, commenting, an empty comment, a missing item),
 * a special block's match card opening its match, and a news item's pictures opened full screen and closed again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "h3000dp")
public class NewsJobsTest {
    /**
     * A class rule, so one backend serves every test in this class and is set up before the first
     * test and torn down after the last.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * JUnit runs this after every test, failing ones too.
     */
    @After
    public void closeScreens() {
        // Without this, started activities would stay alive and a login made in one test would
        // carry into the next.
        InfoScreens.closeAll();
    }

    @Test
    public void theDataTabShowsTheLibraryTheNewsAndTheCommunity() {
        // show hosts the fragment in a fresh AppCompatActivity and marks it user-visible, as a
        // selected tab would be.
        Fragment tab = show(new HomeInformationFragment());
        waitFor(tab.getView(), "Community");
        assertTrue(texts(tab.getView()).contains("News"));
        // waitFor polls for up to 20 s, so this passes whether the text is there at once or comes
        // later than the tab titles.
        waitFor(tab.getView(), "Premier League");
    }

    @Test
    public void theDataTabsSearchOpensTheMatchSearch() {
        Fragment tab = show(new HomeInformationFragment());
        // The search icon is clicked only once the content is shown, so the fragment has finished
        // its first load.
        waitFor(tab.getView(), "Premier League");
        // performClick calls the listener directly and skips the shown-and-sized check that
        // InfoScreens.tap makes.
        tab.getView().findViewById(R.id.iv_search).performClick();
        // getNextStartedActivity takes the latest recorded intent; only the end of the class name
        // is compared, so its package is not pinned.
        assertTrue(shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName().endsWith(".MatchSearchActivity"));
    }

    @Test
    public void aLabelTabOpensItsPageAndTheTabsGoBackToTheFirst() {
        // as the app's start (InitDataManager) keeps the labels
        new MatchHttpApi().getNewLableList(new ApiCallback<List<NewLableBean>>() {
            // Fills the label singleton the same way the app's start does; HomeInformationFragment
            // is shown only after this has a value.
            @Override
            public void onSuccess(List<NewLableBean> labels) {
                NewLableDataManager.getInstance().setNewLableBeans(labels);
            }

            // A failed call leaves the labels null, so the wait below times out after 5 s and
            // fails the test with an AssertionError.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
        Idle.until(() -> NewLableDataManager.getInstance().getNewLableBeans() != null, 5000);
        // NewLableDataManager is a singleton that outlives the test, so the finally clears the
        // labels even when an assertion fails.
        try {
            Fragment tab = show(new HomeInformationFragment());
            waitFor(tab.getView(), "World Cup");
            ViewPager pager = tab.getView().findViewById(R.id.viewPager_info);
            // Jumps straight to the second-to-last page, e.g. index 3 of 5 pages, without
            // scrolling; the asserts below show that page starts a web screen.
            pager.setCurrentItem(pager.getAdapter().getCount() - 2, false);
            Intent web = shadowOf(tab.getActivity()).getNextStartedActivity();
            // The web screen gets its address in the KEY_WEB_URL extra; only its ending is
            // checked.
            assertTrue(web.getStringExtra("KEY_WEB_URL").endsWith("h5/label/world-cup"));
            // After opening the web screen the pager must be back on its first page.
            assertEquals(0, pager.getCurrentItem());
        } finally {
            NewLableDataManager.getInstance().setNewLableBeans(null);
        }
    }

    @Test
    public void aLabelWithoutANameGetsNoTabAndTheOtherTabsStillOpen() {
        // the server's labels: one without a name, then a named one
        NewLableBean nameless = new NewLableBean();
        // This label has a url but its name is never set.
        nameless.setUrl("h5/label/unnamed");
        NewLableBean worldCup = new NewLableBean();
        worldCup.setLableName("World Cup");
        worldCup.setUrl("h5/label/world-cup");
        // Set directly instead of fetched, so the order is fixed: the nameless label first, then
        // the named one.
        NewLableDataManager.getInstance().setNewLableBeans(java.util.Arrays.asList(nameless, worldCup));
        try {
            Fragment tab = show(new HomeInformationFragment());
            waitFor(tab.getView(), "World Cup");
            // tap needs Community on a shown, sized view with a click listener on it or an
            // ancestor.
            InfoScreens.tap(tab.getView(), "Community");
            ViewPager pager = tab.getView().findViewById(R.id.viewPager_info);
            // The current page's title must match the tapped tab; if the tabs and pages were
            // counted differently, another page's title would show here.
            assertEquals("Community", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        } finally {
            NewLableDataManager.getInstance().setNewLableBeans(null);
        }
    }

    @Test
    public void theNewsFeedHasTheServersTabsAndItsNews() {
        Fragment feed = show(new MainInformationFragment());
        // The tab titles come from the backend, so waiting for one confirms that the tab request
        // answered.
        waitFor(feed.getView(), "Basketball");
        waitFor(feed.getView(), "City win the derby 2-1");
    }

    @Test
    public void aNewsListShowsItsCategoryPageByPage() {
        // Built first and shown separately so the test keeps the fragment as created, not the one
        // show returns.
        Fragment list = InfoNewsListFragment.newInstance("3", 0, "3", "0", "2");
        show(list);
        waitFor(list.getView(), "Rookie scores 40 in the opener");
        // Only the prefix is searched, so no headline starting this way may appear in this
        // category's list.
        assertTrue(!texts(list.getView()).contains("City win the derby"));
    }

    @Test
    public void theHotListShowsTheTopNewsAndTheRest() {
        Fragment hot = show(InfoHotListFragment.newInstance("1", 0, "1", "0", "1"));
        waitFor(hot.getView(), "City win the derby 2-1");
        waitFor(hot.getView(), "Late goal keeps the title race open");
    }

    @Test
    public void aLoggedInAuthorPublishesFromTheHotListsButton() {
        // Logged in before the fragment starts, so the list loads for this user.
        login(backend, "10001");
        Fragment hot = show(InfoHotListFragment.newInstance("1", 0, "1", "0", "1"));
        waitFor(hot.getView(), "City win the derby 2-1");
        View button = hot.getView().findViewById(R.id.iv_publish);
        // The publish button may appear only after the list loads, so the test waits for it to be
        // shown.
        Idle.until(button::isShown, 5000);
        // isShown does not mean the view has a size; a zero-sized button could not be tapped by a
        // person, and performClick would not notice.
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
        // The button opens a popup window, which Robolectric records as the application's latest
        // one.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        InfoScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                hot.getString(R.string.info_publish_post));
        // Choosing the publish entry must open CommunityNewActivity.
        assertEquals(CommunityNewActivity.class.getName(), shadowOf(hot.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTextRowOpensItsDetailWithItsTextAndShowsCommentLikeAndShareSideBySide() {
        Fragment hot = show(InfoHotListFragment.newInstance("1", 0, "1", "0", "1"));
        // tap returns the view that took the click, the row around the headline, whose action bar
        // is measured below.
        View row = InfoScreens.tap(hot.getView(), "Late goal keeps the title race open");
        Intent opened = shadowOf(hot.getActivity()).getNextStartedActivity();
        assertEquals(NewsTextDetailActivity.class.getName(), opened.getComponent().getClassName());
        int[] comment = shownAt(row, R.id.rlComment);
        int[] like = shownAt(row, R.id.rlLike);
        int[] share = shownAt(row, R.id.rlShare);
        // Same y and rising x means one row, left to right; e.g. comment (40,900), like (200,900),
        // share (360,900) passes.
        assertTrue(comment[1] == like[1] && like[1] == share[1]);
        assertTrue(comment[0] < like[0] && like[0] < share[0]);

        // the article's page goes to the shown web view (which this host does not draw)
        View detail = start(NewsTextDetailActivity.class, opened).getWindow().getDecorView();
        // Robolectric does not draw the web view, so its shadow is asked what HTML was last handed
        // to it.
        android.webkit.WebView page = detail.findViewById(R.id.webView);
        // The article loads after the screen starts, so the test waits up to 10 s for the first
        // loadDataWithBaseURL call.
        Idle.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 10_000);
        assertTrue(page.isShown() && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("The full report of the day"));
    }

    /** Where the view id under row is on the screen; it must be shown with a size. */
    private static int[] shownAt(View row, int id) {
        // findViewById searches row and its descendants; an id missing from the row gives null and
        // fails on the next line.
        View view = row.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // at[0] becomes the x and at[1] the y of the view's top-left corner on screen.
        view.getLocationOnScreen(at);
        return at;
    }

    @Test
    public void aNewsDetailShowsItsCommentsAndTakesANewOne() {
        // The detail screen takes the news id from the NEWS_ID extra.
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1001"));
        // the article and its comments are asked for together; either may answer first
        waitFor(detail.getWindow().getDecorView(), "What a finish!");
        waitFor(detail.getWindow().getDecorView(), "City win the derby 2-1");

        // Logged in after the page has loaded, so the login is in place by the time the send
        // button is clicked.
        login(backend, "10001");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("");
        // An empty box must not be sent; the screen answers with the empty-comment toast instead.
        detail.findViewById(R.id.tv_send).performClick();
        Idle.until(() -> detail.getString(R.string.info_comment_empty).equals(ShadowToast.getTextOfLatestToast()), 5000);

        ((EditText) detail.findViewById(R.id.et_comment)).setText("Good read");
        detail.findViewById(R.id.tv_send).performClick();
        // The new comment must show up in the page's comment list.
        waitFor(detail.getWindow().getDecorView(), "Good read");
    }

    @Test
    public void aCommentTheServerRefusesStaysInTheBoxWithTheReason() {
        // Waiting for a comment first makes sure the page has loaded before the session changes.
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1001"));
        waitFor(detail.getWindow().getDecorView(), "What a finish!");
        login(backend, "10001");
        // The app keeps its token while the server ends that session, so the next send is refused
        // as if logged out.
        backend.server().logout(com.fennovik.android1.common.manager.LoginManager.getToken());
        EditText input = detail.findViewById(R.id.et_comment);
        input.setText("Good read");
        detail.findViewById(R.id.tv_send).performClick();
        // The refusal reason reaches the user as a toast.
        Idle.until(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The typed text stays in the box after a refused send, so nothing the user wrote is lost.
        assertEquals("Good read", input.getText().toString());
    }

    @Test
    public void theCommentsComeInTheOrderTheSwitchShows() {
        // Both comments belong to item 1001; the test compares their positions in the text that
        // texts builds.
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1001"));
        View page = detail.getWindow().getDecorView();
        waitFor(page, "What a finish!");
        // Latest, as the switch starts: 12:00 before 11:00
        assertTrue(texts(page).indexOf("The second half was all City.") < texts(page).indexOf("What a finish!"));
        // The order switch is tapped by its label text, the same way a person would find it.
        InfoScreens.tap(page, detail.getString(R.string.y_z));
        // Hottest: 3 likes before 1
        Idle.until(() -> texts(page).indexOf("What a finish!") < texts(page).indexOf("The second half was all City."), 10_000);
    }

    @Test
    public void aMissingNewsItemShowsTheErrorPage() {
        // 9999 is an id the backend has no item for.
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "9999"));
        waitFor(detail.getWindow().getDecorView(), "This news item is not available");
    }

    @Test
    public void aVideoDetailOffersToPlayTheVideo() {
        // A video item goes to its own detail screen, which gets its id the same way as the text
        // detail.
        Activity detail = start(NewsVideoDetailActivity.class, new Intent().putExtra("NEWS_ID", "1004"));
        waitFor(detail.getWindow().getDecorView(), "Highlights: five goals in the cup tie");
        // The play label is read from resources so the check follows the app's strings.
        assertTrue(texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.info_play)));
    }

    @Test
    public void aSpecialMatchCardShowsItsMatchAndOpensIt() {
        // A bare host activity; the list and adapter are built by hand so only the card is tested.
        Activity host = start(AppCompatActivity.class, new Intent());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        IndexSpecialJustOneAdapter card = new IndexSpecialJustOneAdapter() { };
        // Gson reads this lenient JSON with unquoted names and single quotes; the ArrayList gives
        // the adapter a list it can change, which List.of would not.
        card.setNewData(new ArrayList<>(List.of(new Gson().fromJson("{matchId:7,sportId:1,leagueName:'Premier League',matchStatus:3,"
                + "hostTeamName:'City',hostTeamScore:2,guestTeamName:'United',guestTeamScore:1}", MatchData.class))));
        list.setAdapter(card);
        // Set as content so the card is laid out with a size and shown, both of which tap
        // requires.
        host.setContentView(list);
        // The host team's name sits inside the card; tap clicks its nearest ancestor with a click
        // listener.
        InfoScreens.tap(list, "City");
        // The started intent must carry matchId 7, taken from the JSON above.
        assertEquals(7, shadowOf(host).getNextStartedActivity().getIntExtra("matchId", 0));
        // texts puts one text on each line in tree order, so the league name is directly followed
        // by the status label.
        assertTrue(texts(list).contains("Premier League\nFinished\n"));
    }

    /** A news item's pictures open full screen, and closed again they are let go: nothing the app keeps holds on to them. */
    @Test
    public void aClosedGalleryIsLetGo() {
        // The caller only provides the intent that openImagePreview starts.
        Activity caller = start(AppCompatActivity.class, new Intent());
        // Two picture URLs, opening at index 0.
        NavigateToDetailUtil.openImagePreview(caller, List.of("http://127.0.0.1/1.png", "http://127.0.0.1/2.png"), 0);
        // Built here rather than with InfoScreens.start, whose static list would keep the
        // controller and so the activity alive after it closes.
        ActivityController<InformationGalleryActivity> gallery = Robolectric.buildActivity(InformationGalleryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        // The index text is formatted with 1 and 2, meaning the first of two pictures.
        waitFor(gallery.get().getWindow().getDecorView(), gallery.get().getString(R.string.info_gallery_index, 1, 2));
        // The picture view must be shown with a size, as a person would see it.
        shownAt(gallery.get().getWindow().getDecorView(), R.id.photoView);
        // A weak reference lets the test check that the activity has been let go without holding
        // it itself.
        WeakReference<Activity> closed = new WeakReference<>(gallery.get());
        gallery.pause().stop().destroy();
        // Clears the last strong reference the test holds to the controller.
        gallery = null;
        // One garbage collection may not clear the reference, so it is asked for again on each
        // poll, for up to 1 s.
        Idle.until(() -> {
            System.gc();
            return closed.get() == null;
        }, 1000);
    }
}
