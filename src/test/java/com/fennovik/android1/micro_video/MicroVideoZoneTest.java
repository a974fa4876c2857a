/*
 * Opens real screens as user 10001 and reads the micro-video lists through their RecyclerView
 * adapters. zone starts the personal page from the intent InformationPersonalActivityNew.start
 * records. It moves the page's pager to the last tab and returns the zone fragment's inner pager
 * of video pages. rows waits for a list to reach a count and returns the adapter's data. Each
 * activity built here is kept in opened and destroyed after each test, before logout.
 */
package com.fennovik.android1.micro_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.MainInformationFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.micro_video.bean.MicroVideo;
import com.fennovik.android1.micro_video.fragment.MicroVideoHomeFragment;
import com.fennovik.android1.micro_video.fragment.MicroVideoZoneFragment;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;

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
 * The micro-video zone of a user's personal page (works, likes and, on one's own page, favorites) and
 * the news feed's micro-video tab, on the backend stand-in's videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MicroVideoZoneTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * A fresh list for each test, since JUnit makes a new instance of the class for every test
     * method.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void appStarted() {
        String token = backend.server().login("10001");
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\"" + token + "\"}", UserInfo.class));
    }

    @After
    public void logOut() {
        // Takes each screen through pause and stop to destroy, in lifecycle order.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        LoginManager.logout();
    }

    /**
     * A plain set-up activity to start from or host in; it is tracked so it is destroyed after the
     * test.
     */
    private AppCompatActivity caller() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Skips fragments with no view, which are not yet created or already torn down, so callers
     * polling for non-null wait for a page that is shown.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Opens userId's personal page, as an avatar tap does, on its last tab: the micro-video zone. */
    private ViewPager zone(String userId) {
        InformationPersonalActivityNew.start(caller(), userId, 0);
        // start only records the intent on the application's shadow; the page is then built from
        // that intent by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<InformationPersonalActivityNew> page = Robolectric.buildActivity(InformationPersonalActivityNew.class, started).setup();
        opened.add(page);
        // The zone fragment may appear only after the personal page has built its tabs, so its
        // arrival is awaited.
        Idle.until(() -> find(page.get().getSupportFragmentManager(), MicroVideoZoneFragment.class) != null, 10000);
        ViewPager tabs = page.get().findViewById(R.id.viewPager);
        // The zone is the last tab; false moves there without the scroll animation.
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1, false);
        // Searching inside the zone's view finds its own nested viewPager, not the personal page's
        // tab pager.
        return find(page.get().getSupportFragmentManager(), MicroVideoZoneFragment.class).getView().findViewById(R.id.viewPager);
    }

    private static List<MicroVideo> rows(RecyclerView list, int count) {
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        // The cast takes the adapter as a BaseQuickAdapter of MicroVideo, whose getData is the
        // list it shows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MicroVideo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void ownZoneHasWorksLikesAndFavorites() {
        ViewPager pager = zone("10001");
        // Own page: works, likes and favorites, 3 pages, against 2 on someone else's.
        assertEquals(3, pager.getAdapter().getCount());
        // the works page is the one shown: the user's three videos
        List<MicroVideo> works = rows(pager.findViewById(R.id.recyclerView), 3);
        assertEquals("9001", works.get(0).getId());
    }

    @Test
    public void someoneElsesZoneHasNoFavorites() {
        ViewPager pager = zone("20003");
        assertEquals(2, pager.getAdapter().getCount());
        List<MicroVideo> works = rows(pager.findViewById(R.id.recyclerView), 2);
        // The first of 20003's two works is marked deleted yet is still listed.
        assertTrue(works.get(0).isDeleted());
        // they like no video: the likes page says so
        pager.setCurrentItem(1, false);
        View likes = ((CommonFragmentStateAdapter) pager.getAdapter()).getItem(1).getView();
        Idle.until(() -> likes.findViewById(R.id.tv_place_holder_empty).isShown(), 10000);
        // The empty placeholder must be shown and must carry the j_0 text.
        assertEquals(likes.getContext().getString(R.string.j_0), ((TextView) likes.findViewById(R.id.tv_place_holder_empty)).getText().toString());
    }

    @Test
    public void feedTabShowsTheVideos() {
        MainInformationFragment feed = new MainInformationFragment();
        caller().getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // Marks the feed visible, which is what makes it load; the tabs are then polled until all
        // six are there.
        feed.setUserVisibleHint(true);
        ViewPager tabs = feed.getView().findViewById(R.id.viewPager_info);
        // the server's last tab (id 29)
        Idle.until(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 6, 10000);
        // Position 5 is the sixth and last tab.
        tabs.setCurrentItem(5, false);
        Idle.until(() -> find(feed.getChildFragmentManager(), MicroVideoHomeFragment.class) != null, 10000);
        View home = find(feed.getChildFragmentManager(), MicroVideoHomeFragment.class).getView();
        // The micro-video tab's list must hold five videos.
        assertEquals(5, rows(home.findViewById(R.id.recyclerView), 5).size());
    }

    /** The user module's two-column video grid (MicroVideoHomeAapter): a video's card shows its title, its thumbnail as tall as the video's shape makes it. */
    @Test
    public void aGridCardShowsItsVideo() {
        AppCompatActivity host = caller();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 2));
        // An empty anonymous subclass is enough to make the adapter.
        com.fennovik.android1.user.ui.account.adapter.MicroVideoHomeAapter grid = new com.fennovik.android1.user.ui.account.adapter.MicroVideoHomeAapter() { };
        // 720 wide and 1280 high is a portrait shape; the check below needs only the thumbnail's
        // height to exceed its width.
        grid.setNewData(new ArrayList<>(List.of(new Gson().fromJson("{id:'9001',title:'Derby goals',width:720,high:1280}",
                com.fennovik.android1.user.entity.MicroVideoList.class))));
        list.setAdapter(grid);
        host.setContentView(list);
        // setContentView does not lay the list out at once, so the wait is for the one card to get
        // a height.
        Idle.until(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0, 10000);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertTrue(title.isShown() && title.getHeight() > 0 && "Derby goals".contentEquals(title.getText()));
        ImageView thumb = list.getChildAt(0).findViewById(R.id.iv_thumb);
        // A portrait video must give a thumbnail taller than it is wide; a square or wide
        // thumbnail fails this.
        assertTrue(thumb.isShown() && thumb.getHeight() > thumb.getWidth());
    }
}
