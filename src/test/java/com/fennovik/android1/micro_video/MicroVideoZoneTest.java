package com.fennovik.android1.micro_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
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
import org.robolectric.annotation.Config;

import java.util.List;


/**
 * The micro-video zone of a user's page (works, likes and, on one's own page, favorites) and the
 * feed tab, on the backend stand-in's videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MicroVideoZoneTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Before
    public void appStarted() {
        String token = backend.server().login("10001");
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\"" + token + "\"}", UserInfo.class));
    }

    @After
    public void logOut() {
        LoginManager.logout();
    }

    private static AppCompatActivity host(androidx.fragment.app.Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static List<MicroVideo> rows(RecyclerView list, int count) {
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MicroVideo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void ownZoneHasWorksLikesAndFavorites() {
        PersonalInfo me = new Gson().fromJson("{\"id\":\"10001\"}", PersonalInfo.class);
        AppCompatActivity activity = host(MicroVideoZoneFragment.newInstance(me));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // the works page is the one shown: the user's three videos
        List<MicroVideo> works = rows(pager.findViewById(R.id.recyclerView), 3);
        assertEquals("9001", works.get(0).getId());
    }

    @Test
    public void someoneElsesZoneHasNoFavorites() {
        PersonalInfo other = new Gson().fromJson("{\"id\":\"20003\"}", PersonalInfo.class);
        ViewPager pager = host(MicroVideoZoneFragment.newInstance(other)).findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        List<MicroVideo> works = rows(pager.findViewById(R.id.recyclerView), 1);
        assertTrue(works.get(0).isDeleted());
    }

    @Test
    public void feedTabShowsTheVideos() {
        AppCompatActivity activity = host(MicroVideoHomeFragment.newInstance());
        assertEquals(4, rows(activity.findViewById(R.id.recyclerView), 4).size());
    }
}
