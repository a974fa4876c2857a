/*
 * Builds the one-match fragment through the router, with a MaterialParams under "params", and
 * hosts it in an activity. Match 3001 is expected to list at least two rows and match 9999 none.
 * The publish test opens the fragment twice, as user 20001 and then as user 10001. Each time it
 * reads which activity the publish tap starts.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fennovik.android1.material.view.ui.activity.MaterialAuthActivity;
import com.fennovik.android1.material.view.ui.activity.MaterialPublishActivityNew;
import com.fennovik.testing.Idle;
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
 * the match in its params (LiveScoreFootballFragment); it lists that match's materials only. Its
 * publish button opens the publishing for an author and sends anyone else to apply.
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
        // Match 3001 has materials in the backend. Sport "1" is football, the sport the match
        // detail's tab passes.
        params.setMatchId("3001");
        params.setSportType("1");
        MaterialMatchNewFragment fragment = (MaterialMatchNewFragment) MaterialTests.router().build("/MATERIAL/MaterialMatchFragment").S("params", params).navigation();
        AppCompatActivity activity = MaterialTests.host(fragment);

        // At least two rows for match 3001, all belonging to that match.
        MaterialTests.waitForRows(activity.getWindow().getDecorView(), R.id.recyclerView, 2);
    }

    @Test
    public void aMatchWithoutMaterialsShowsNone() {
        MaterialParams params = new MaterialParams();
        // Match 9999 has no materials in the backend, and no sport is set for it.
        params.setMatchId("9999");
        MaterialMatchNewFragment fragment = (MaterialMatchNewFragment) MaterialTests.router().build("/MATERIAL/MaterialMatchFragment").S("params", params).navigation();
        AppCompatActivity activity = MaterialTests.host(fragment);

        // An empty list gives nothing to poll for, so a fixed 1.5 s idle lets the load finish
        // before the adapter is checked.
        Idle.run(1500);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void publishOpensForAnAuthorAndSendsOthersToApply() {
        // User 20001 is an author, so publishing opens. User 10001 is not, so the same tap leads
        // to MaterialAuthActivity to apply.
        assertEquals(MaterialPublishActivityNew.class.getName(), clickPublish("20001").getComponent().getClassName());
        assertEquals(MaterialAuthActivity.class.getName(), clickPublish("10001").getComponent().getClassName());
    }

    private Intent clickPublish(String uid) {
        // The login comes before the fragment is hosted, so its first load sees this user.
        MaterialTests.login(backend, uid);
        MaterialParams params = new MaterialParams();
        params.setMatchId("3001");
        params.setSportType("1");
        AppCompatActivity activity = MaterialTests.host(MaterialTests.router().build("/MATERIAL/MaterialMatchFragment").S("params", params).navigation());
        View publish = activity.findViewById(R.id.iv_live_material_push);
        // The publish button becomes visible only after a load. The test polls for it, then idles
        // 300 ms more before tapping.
        Idle.until(() -> publish.getVisibility() == View.VISIBLE, 10000);
        Idle.run(300);
        publish.performClick();
        // The intent that the tap started is returned without being run, and the caller checks
        // only its target class.
        return shadowOf(activity).getNextStartedActivity();
    }
}
