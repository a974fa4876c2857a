/*
 * Checks the author zone through MaterialZoneFragment, reached in two ways. It is either hosted
 * directly by MaterialTests.host with a PersonalInfo parsed from JSON, or reached by tapping an
 * expert rank row and starting the personal page that tap requested. pages counts the zone's
 * ViewPager pages, which depend on isProphecyAuthor and on whether the logged-in user is the one
 * viewed. The rank test keeps the name on the first expert row and expects the first material row
 * on the opened zone to show that same author.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.fennovik.android1.material.view.ui.activity.MaterialExpertListActivity;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialZoneFragment;

import com.fennovik.testing.BaseStartApp;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The author zone: an author's zone has his published materials, his subscribed ones and, on his
 * own zone only, the bought ones; someone who writes none has no published page. A rank row opens the
 * expert's personal page on his zone, which lists his materials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialZoneTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    /**
     * The adapter count is read right after commitNow, so the number of pages must be fixed when
     * the view is made, with no network wait.
     */
    private int pages(PersonalInfo info) {
        AppCompatActivity activity = MaterialTests.host(MaterialZoneFragment.newInstance(info));
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount();
    }

    @Test
    public void aRankRowOpensTheExpertsPersonalPageOnHisZone() {
        // The rank screen is opened with tabIndex 1, and its experts are read from pager page 1.
        Activity ranks = MaterialTests.start(MaterialExpertListActivity.class, new Intent().putExtra("tabIndex", 1));
        ViewPager rankPages = ranks.findViewById(R.id.viewpager);
        RecyclerView experts = MaterialTests.waitForShownRows(MaterialTests.page(rankPages, 1).getView(), R.id.recyclerView);
        String name = ((TextView) experts.getChildAt(0).findViewById(R.id.tv_expert_name)).getText().toString();
        experts.getChildAt(0).performClick();

        // Robolectric only records the intent the row's click started, so next builds that
        // personal page by hand.
        Activity personal = MaterialTests.next(ranks);
        ViewPager tabs = personal.findViewById(R.id.viewPager);
        Idle.until(() -> tabs.getAdapter() != null, 10000);
        // The current item, not page 0, is the tab the personal page selected on opening; it must
        // be the zone.
        Fragment shown = MaterialTests.page(tabs, tabs.getCurrentItem());
        assertTrue(shown instanceof MaterialZoneFragment);
        RecyclerView materials = MaterialTests.waitForShownRows(shown.getView(), R.id.recyclerView);
        assertEquals(name, ((TextView) materials.getChildAt(0).findViewById(R.id.tv_author_name)).getText().toString());
    }

    @Test
    public void anAuthorsOwnZoneHasAllThreePages() {
        MaterialTests.login(backend, "10001");
        PersonalInfo info = new com.google.gson.Gson().fromJson("{\"id\":\"10001\",\"userId\":\"10001\",\"isProphecyAuthor\":1}", PersonalInfo.class);
        // Logged in as 10001 and viewing 10001 with isProphecyAuthor 1: published, subscribed and
        // bought, 3 pages.
        assertEquals(3, pages(info));
    }

    @Test
    public void someoneElseWhoWritesNoneHasOnlySubscriptions() {
        PersonalInfo info = new com.google.gson.Gson().fromJson("{\"id\":\"20003\",\"userId\":\"20003\",\"isProphecyAuthor\":0}", PersonalInfo.class);
        // Not logged in and isProphecyAuthor 0: there is neither a bought page nor a published
        // page, leaving 1.
        assertEquals(1, pages(info));
    }
}
