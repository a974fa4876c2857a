package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialZoneFragment;

import com.fennovik.testing.BaseStartApp;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The author zone: an author's zone has his published materials, his subscribed ones and, on his
 * own zone only, the bought ones; someone who writes none has no published page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialZoneTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    private int pages(PersonalInfo info) {
        AppCompatActivity activity = MaterialTests.host(MaterialZoneFragment.newInstance(info));
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount();
    }

    @Test
    public void anAuthorsOwnZoneHasAllThreePages() {
        MaterialTests.login(backend, "10001");
        PersonalInfo info = new com.google.gson.Gson().fromJson("{\"id\":\"10001\",\"userId\":\"10001\",\"isProphecyAuthor\":1}", PersonalInfo.class);
        assertEquals(3, pages(info));
    }

    @Test
    public void someoneElseWhoWritesNoneHasOnlySubscriptions() {
        PersonalInfo info = new com.google.gson.Gson().fromJson("{\"id\":\"20003\",\"userId\":\"20003\",\"isProphecyAuthor\":0}", PersonalInfo.class);
        assertEquals(1, pages(info));
    }
}
