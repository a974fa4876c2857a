/*
 * Runs the personal-page screens of the information module under Robolectric against the backend
 * rule: authors', anchors' and users' zones, the review list, club and player profiles, and a
 * follow request made from another module. Most tests open a personal page with a userId and a
 * type extra, wait for the right inner fragment with shown, turn its ViewPager to a tab and wait
 * for a text. Several tests first act as a logged-in user on a news detail, reading or collecting
 * an item, so that the zone has something to list. Some tests change the backend's data directly,
 * marking news deleted or adding and removing items, and put those changes back in finally blocks
 * or at the end.
 */
package com.fennovik.android1.information;

import com.fennovik.testing.BaseStartApp;
import static com.fennovik.android1.information.InfoScreens.start;
import static com.fennovik.android1.information.InfoScreens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.common.callback.ApiCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import rxhttp.wrapper.entity.Response;
import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.information.ui.profile.presenter.ProfileClubVM;
import com.fennovik.android1.information.ui.profile.view.ProfileClubActivity;
import com.fennovik.android1.information.ui.profile.view.ProfilePlayerActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.ui.personal.view.info.InfoAuditActivity;
import com.fennovik.android1.information.ui.personal.view.anchor.AnchorDynamicFragment;
import com.fennovik.android1.information.ui.personal.view.community.CommunityZoneFragment;
import com.fennovik.android1.information.ui.personal.view.info.InfoZoneFragment;
import com.fennovik.android1.information.ui.personal.view.info.InfoZoneCollectionFragment;
import com.fennovik.android1.information.ui.personal.view.info.InfoZoneFootprintFragment;
import com.fennovik.android1.information.ui.personal.view.InfoDynamicFragment;
import com.fennovik.android1.information.ui.personal.view.community.PersonalPostCollectionFragment;
import com.fennovik.android1.information.ui.community.view.CommunityNewActivity;
import com.fennovik.android1.information.ui.detail.NewsTextDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The personal pages: an author's news zone and post zone (publishing from the news zone's icon, my
 * collections in both), an anchor's dynamics, the news waiting
 * for review, a club's and a player's profile, and the information provider other parts reach by route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "h3000dp")
public class ZoneJobsTest {
    /**
     * A class rule: one backend serves all tests here, so server data a test changes stays changed
     * for later tests unless that test puts it back.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        // Destroys every screen started through InfoScreens and logs out, so each test starts with
        // no user.
        InfoScreens.closeAll();
    }

    @Test
    public void anAuthorsPageShowsTheirZones() {
        // Type 0 opens the news zone, as the tests that look for InfoZoneFragment show.
        Activity page = start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20001").putExtra("type", 0));
        waitFor(page.getWindow().getDecorView(), "Pitch Reporter");
        waitFor(page.getWindow().getDecorView(), "City win the derby 2-1");
    }

    @Test
    public void theNewsZoneListsTheAuthorsComments() {
        FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20002").putExtra("type", 0));
        // shown waits until InfoZoneFragment, possibly nested in another fragment, has made its
        // view.
        View zone = shown(page, InfoZoneFragment.class);
        ((ViewPager) zone.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(zone, "The second half was all City.");
    }

    @Test
    public void myNewsZoneKeepsTheNewsIRead() {
        // Logged in as 10002 so that opening the detail is recorded for this user.
        InfoScreens.login(backend, "10002");
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1001"));
        // The footprint is only certain once the detail has loaded, so the zone is opened after
        // this wait.
        waitFor(detail.getWindow().getDecorView(), "City win the derby 2-1");
        FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "10002").putExtra("type", 0));
        // Opens the user's own zone: the userId matches the logged-in user.
        View zone = shown(page, InfoZoneFragment.class);
        ((ViewPager) zone.findViewById(R.id.viewPager)).setCurrentItem(4, false);
        waitFor(zone, "City win the derby 2-1");
    }

    @Test
    public void anAuthorPublishesFromTheIconOfTheirNewsZone() {
        // Only the logged-in owner's own zone is tested here; the page is opened for the same uid.
        InfoScreens.login(backend, "10001");
        FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "10001").putExtra("type", 0));
        View icon = shown(page, InfoZoneFragment.class).findViewById(R.id.iv_publish);
        Idle.until(icon::isShown, 5000);
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        // Unlike the hot list test there is no wait for the popup; it must exist as soon as the
        // click returns.
        icon.performClick();
        InfoScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                page.getString(R.string.info_publish_post));
        // The publish entry must open CommunityNewActivity.
        assertEquals(CommunityNewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myZonesCollectionTabsListWhatICollected() {
        InfoScreens.login(backend, "10002");
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1002"));
        waitFor(detail.getWindow().getDecorView(), "Late goal keeps the title race open");
        // Collecting is confirmed by the icon's selected state, which the next line waits for.
        detail.findViewById(R.id.iv_collect).performClick();
        Idle.until(() -> detail.findViewById(R.id.iv_collect).isSelected(), 5000);
        FragmentActivity news = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "10002").putExtra("type", 0));
        // Tab 3 of the news zone holds InfoZoneCollectionFragment, as the later shown call
        // confirms.
        View newsZone = shown(news, InfoZoneFragment.class);
        ((ViewPager) newsZone.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The collection list is looked up on its own, since it is made only once its tab is
        // selected.
        waitFor(shown(news, InfoZoneCollectionFragment.class), "Late goal keeps the title race open");
        FragmentActivity posts = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "10002").putExtra("type", 1));
        View postZone = shown(posts, CommunityZoneFragment.class);
        ((ViewPager) postZone.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // This post is not collected in this test, so it has to be in the backend's data for 10002
        // already.
        waitFor(shown(posts, PersonalPostCollectionFragment.class), "Best rookie season you have seen?");
    }

    @Test
    public void myCollectionsTabEmptiesOnRefreshOnceTheLastNewsWasRemovedElsewhere() {
        InfoScreens.login(backend, "10001");
        FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "10001").putExtra("type", 0));
        ((ViewPager) shown(page, InfoZoneFragment.class).findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The collection list is found only after its tab is selected, which makes it.
        View collections = shown(page, InfoZoneCollectionFragment.class);
        waitFor(collections, "Late goal keeps the title race open");
        // both collected news are removed from another device of the same user
        int[] removed = new int[1];
        for (String id : new String[]{"1001", "1002"}) {
            // Both removals go through the app's own client, as another device would, leaving this
            // page's list unchanged until it reloads.
            new InforMationHttpApi().removeNewsFavorite(id, new ApiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    removed[0]++;
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        // Both removals must succeed; a failure leaves the count short and the wait fails after 5
        // s.
        Idle.until(() -> removed[0] == 2, 5000);
        ((SmartRefreshLayout) collections.findViewById(R.id.smartRefreshLayout)).j();
        // Once nothing is left, the list shows the empty-data text instead of rows.
        waitFor(collections, page.getString(R.string.empty_data));
        assertTrue(!InfoScreens.texts(collections).contains("Late goal keeps the title race open"));
    }

    @Test
    public void aClubsDynamicsEmptyOnRefreshOnceItsLastNewsIsGone() {
        // The backend hands out its news array, and changes to it take effect for the app's
        // requests in this test.
        com.google.gson.JsonArray news = backend.server().array("information", "news");
        // deepCopy leaves item 1002 itself unchanged when the copy gets a new id and owner.
        com.google.gson.JsonObject item = server.BackendServer.find(news, "id", "1002").deepCopy();
        item.addProperty("id", "1099");
        item.addProperty("userId", "United");
        news.add(item);
        // Club 502 is the club whose dynamics the copied item is given to.
        FragmentActivity club = (FragmentActivity) start(ProfileClubActivity.class, new Intent().putExtra("teamId", "502"));
        View dynamics = shown(club, InfoDynamicFragment.class);
        waitFor(dynamics, "Late goal keeps the title race open");
        // Removed from the backend again, so later tests in this class do not see it.
        news.remove(item);
        ((SmartRefreshLayout) dynamics.findViewById(R.id.smartRefreshLayout)).j();
        Idle.run(2000);
        // After the reload the copied headline must be gone from the dynamics list.
        assertTrue(!InfoScreens.texts(dynamics).contains("Late goal keeps the title race open"));
    }

    @Test
    public void aClubWithoutNewsShowsTheEmptyDynamicsPage() {
        FragmentActivity club = (FragmentActivity) start(ProfileClubActivity.class, new Intent().putExtra("teamId", "502"));
        // With no item added, the club's dynamics tab shows its empty-page text.
        waitFor(shown(club, InfoDynamicFragment.class), club.getString(R.string.a_6));
    }

    @Test
    public void aFootprintOfADeletedNewsIsRemovedFromMyNewsZone() {
        InfoScreens.login(backend, "10002");
        // Opening 1003 as 10002 leaves a footprint, which tab 4 of the news zone lists.
        openNews1003();
        removeDeletedNews1003(4, InfoZoneFootprintFragment.class);
        // The Remove tap must delete the footprint on the server too, not only the row on screen.
        assertTrue(!backend.server().object("information", "state").getAsJsonObject("footprints").getAsJsonArray("10002").toString().contains("1003"));
    }

    @Test
    public void aCollectedNewsItsAuthorDeletedIsRemovedFromMyCollections() {
        InfoScreens.login(backend, "10002");
        // The returned detail is the one the collect icon is then clicked on.
        Activity detail = openNews1003();
        detail.findViewById(R.id.iv_collect).performClick();
        Idle.until(() -> detail.findViewById(R.id.iv_collect).isSelected(), 5000);
        // Tab 3 is the collection tab.
        removeDeletedNews1003(3, InfoZoneCollectionFragment.class);
    }

    private static Activity openNews1003() {
        // Shared by both deleted-news tests, so both start from the same loaded detail.
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1003"));
        waitFor(detail.getWindow().getDecorView(), "Rookie scores 40 in the opener");
        return detail;
    }

    /** Its author deletes news 1003; user 10002's news zone, on the tab at zoneTab, removes its row with a tap on Remove. */
    private static void removeDeletedNews1003(int zoneTab, Class<? extends Fragment> list) {
        // Marks 1003 deleted directly in the backend's data, as its author's deletion would.
        com.google.gson.JsonObject news = server.BackendServer.find(backend.server().array("information", "news"), "id", "1003");
        news.addProperty("isDelete", 1);
        // The finally drops the flag, so later tests in this class see 1003 as present.
        try {
            FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                    new Intent().putExtra("userId", "10002").putExtra("type", 0));
            ((ViewPager) shown(page, InfoZoneFragment.class).findViewById(R.id.viewPager)).setCurrentItem(zoneTab, false);
            View rows = shown(page, list);
            // The row of the deleted item offers Remove, found by its resource text.
            InfoScreens.tap(rows, page.getString(R.string.info_collection_remove));
            // The row must leave the list within 5 s of the tap.
            Idle.until(() -> !InfoScreens.texts(rows).contains("Rookie scores 40 in the opener"), 5000);
        } finally {
            news.remove("isDelete");
        }
    }

    @Test
    public void thePostZoneOpensOnTheAuthorsPosts() {
        Activity page = start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20002").putExtra("type", 1));
        // The post zone opens on its first tab, the author's posts.
        waitFor(page.getWindow().getDecorView(), "Best rookie season you have seen?");
    }

    @Test
    public void anAnchorsPageShowsTheirDynamics() {
        FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20001").putExtra("type", 4));
        waitFor(shown(page, AnchorDynamicFragment.class), "Who wins the cup final this weekend?");
    }

    @Test
    public void thePostZoneListsTheAuthorsReplies() {
        FragmentActivity page = (FragmentActivity) start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "10001").putExtra("type", 1));
        View zone = shown(page, CommunityZoneFragment.class);
        waitFor(zone, "Match day! Who is watching tonight?");
        ((ViewPager) zone.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(zone, "United on penalties.");
    }

    /** The view of the page's fragment of type (or of a fragment's fragment), once it is made. */
    private static View shown(FragmentActivity page, Class<? extends Fragment> type) {
        // A one-element array lets the lambda keep the fragment it finds, since captured locals
        // must be effectively final.
        Fragment[] found = new Fragment[1];
        // Fragments are made asynchronously, so the search is repeated for up to 20 s.
        Idle.until(() -> (found[0] = find(page.getSupportFragmentManager().getFragments(), type)) != null, 20_000);
        // find only returns a fragment whose view is made, so this is never null.
        return found[0].getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        // Depth first: each fragment is checked before its own children, and those before the next
        // fragment at this level.
        for (Fragment f : fragments) {
            // A match whose view is not made yet is passed over, but its children are still
            // searched.
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theAuditListShowsTheNewsWaitingForReview() {
        // The review list takes its user from the userId extra.
        Activity audit = start(InfoAuditActivity.class, new Intent().putExtra("userId", "10001"));
        waitFor(audit.getWindow().getDecorView(), "Pending: the transfer window guide");
    }

    @Test
    public void aClubPageShowsTheClubAndAnUnknownOneStaysBlank() {
        Activity club = start(ProfileClubActivity.class, new Intent().putExtra("teamId", "502"));
        waitFor(club.getWindow().getDecorView(), "South United");
        // Team 999 is one the backend has no club for.
        ProfileClubActivity unknown = (ProfileClubActivity) start(ProfileClubActivity.class, new Intent().putExtra("teamId", "999"));
        // Waits until the view model holds an answer for the unknown club, so the name check below
        // is not made before loading ends.
        Idle.until(() -> unknown.getViewModel(ProfileClubVM.class).clubBasicsInfoData.getValue() != null, 5000);
        // With no club found, the name stays empty instead of showing text.
        assertEquals("", ((TextView) unknown.findViewById(R.id.tvClubName)).getText().toString());
    }

    @Test
    public void aClubsSquadLeadsToAPlayersPageAndAPlayerWithoutIdOpensNothing() {
        Activity club = start(ProfileClubActivity.class, new Intent().putExtra("teamId", "502"));
        waitFor(club.getWindow().getDecorView(), "Leo Striker");
        waitFor(club.getWindow().getDecorView(), "East Rovers");
        // An empty player id must start nothing.
        ProfilePlayerActivity.start(club, "", "0");
        assertNull(shadowOf(club).getNextStartedActivity());
        // The intent recorded here is the one the player screen is started with next.
        ProfilePlayerActivity.start(club, "601", "0");
        Activity player = start(ProfilePlayerActivity.class, shadowOf(club).getNextStartedActivity());
        waitFor(player.getWindow().getDecorView(), "Leo Striker");
        // The player's height must show on their page.
        waitFor(player.getWindow().getDecorView(), "Height: 185 cm");
    }

    @Test
    public void theLiveRoomFollowsAnAuthorThroughTheInformationProviderOnceLoggedIn() {
        // Before login the request fails, and the failure message is returned as the answer.
        assertEquals("Please log in first", follow("20002"));
        InfoScreens.login(backend, "10001");
        // Logged in, the same request succeeds with an AttentionResult.
        assertTrue(follow("20002") instanceof AttentionResult);
    }

    /** What LiveHttpApi.follow (which finds the provider by its route) answers. */
    private static Object follow(String uid) {
        // Holds either the result or the failure message; the test tells them apart by type.
        Object[] answer = new Object[1];
        new LiveHttpApi().follow(uid, new ScopeCallback<AttentionResult>(null) {
            @Override
            public void onSuccess(AttentionResult result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(int code, String msg) {
                // String.valueOf turns a null message into text, so a failure always ends the wait
                // below.
                answer[0] = String.valueOf(msg);
            }
        });
        // The answer comes asynchronously, so the test waits up to 5 s for either callback.
        Idle.until(() -> answer[0] != null, 5000);
        return answer[0];
    }
}
