package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import com.fennovik.android1.material.view.ui.home.MaterialMatchNewFragment;

import com.fennovik.testing.BaseStartApp;
import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Materials for one match: the match detail's 有料 tab is "/MATERIAL/MaterialMatchFragment" with
 * the match in its params (LiveScoreFootballFragment); it lists that match's materials only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialMatchListTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void listsTheMaterialsOfTheMatch() {
        MaterialParams params = new MaterialParams();
        params.setMatchId("3001");
        params.setSportType("1");
        MaterialMatchNewFragment fragment = (MaterialMatchNewFragment) MaterialTests.router().build("/MATERIAL/MaterialMatchFragment").S("params", params).navigation();
        AppCompatActivity activity = MaterialTests.host(fragment);

        MaterialTests.waitForRows(activity.getWindow().getDecorView(), R.id.recyclerView, 2);
    }

    @Test
    public void aMatchWithoutMaterialsShowsNone() {
        MaterialParams params = new MaterialParams();
        params.setMatchId("9999");
        MaterialMatchNewFragment fragment = (MaterialMatchNewFragment) MaterialTests.router().build("/MATERIAL/MaterialMatchFragment").S("params", params).navigation();
        AppCompatActivity activity = MaterialTests.host(fragment);

        com.fennovik.testing.Idle.run(1500);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
