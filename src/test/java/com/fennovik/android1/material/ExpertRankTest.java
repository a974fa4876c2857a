/*
 * Drives the expert ranking screens from the app's own entry points against the BackendRule
 * server. The first test catches the intent that openRecommendList sends and checks its target. It
 * then starts that screen by hand and reads the first line of the rules dialog. The second test
 * logs in and goes from the 有料 tab to the ranks, where it checks each of the four pages. It
 * follows the first expert on the last page and then finds that expert in the subscriptions list.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.material.view.ui.activity.MaterialExpertListActivity;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;

import com.fennovik.testing.BaseStartApp;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.information.R;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The expert rankings as the detail's hot experts open them (NavigateToDetailUtil.openRecommendList):
 * the hit-rate ranking lists every expert, and its rules show the limits the server sets. From the
 * tab's 专家, each of the four ranks lists its experts on screen, and an expert followed from a rank is
 * listed in 我的订阅.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ExpertRankTest {

    /**
     * Started once for the whole class, so every test here talks to the same backend.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void theHitRateRankingListsTheExperts() {
        AppCompatActivity caller = MaterialTests.plain();
        NavigateToDetailUtil.openRecommendList(caller, 1);
        // Robolectric records a started activity instead of running it, so the intent is read from
        // the caller's shadow.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MaterialExpertListActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is started by hand, so the screen gets exactly the extras openRecommendList
        // put in it.
        Activity ranks = MaterialTests.start(MaterialExpertListActivity.class, intent);

        // The rows load from the backend asynchronously, and the extra idle lets pending work
        // settle before the click.
        MaterialTests.waitForAnyList(ranks.getWindow().getDecorView(), 3);
        Idle.run(300);
        ranks.findViewById(R.id.iv_show_desc).performClick();
        // getLatestDialog returns the dialog that the iv_show_desc click just showed, and tv_win_1
        // is its first rule line.
        TextView firstRule = ShadowDialog.getLatestDialog().findViewById(R.id.tv_win_1);
        assertEquals("·有料命中率前50位的专家", firstRule.getText().toString());
    }

    @Test
    public void theFourRanksListTheirExpertsAndAFollowedOneIsSubscribed() {
        // Logging in first means the follow below is made for user 10001, and the subscriptions
        // list is that user's.
        MaterialTests.login(backend, "10001");
        AppCompatActivity home = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        home.findViewById(R.id.iv_material_expert).performClick();
        Activity ranks = MaterialTests.next(home);
        ViewPager pager = ranks.findViewById(R.id.viewpager);
        RecyclerView list = null;
        for (int page = 0; page < 4; page++) {
            // The page switches without animation, so the page is current when its list is looked
            // up.
            pager.setCurrentItem(page, false);
            list = MaterialTests.waitForShownRows(MaterialTests.page(pager, page).getView(), R.id.recyclerView);
            // The adapter's count must equal the rows counted as shown, so every ranked expert has
            // to be on screen.
            assertEquals(list.getAdapter().getItemCount(), MaterialTests.shownRows(list));
        }

        // The variable is copied into an effectively final local so the lambda below can use it;
        // list still holds the last page, index 3.
        RecyclerView streaks = list;
        String name = ((TextView) streaks.getChildAt(0).findViewById(R.id.tv_expert_name)).getText().toString();
        streaks.getChildAt(0).findViewById(R.id.flow_expert_attention).performClick();
        // The follow goes through the backend, so the test polls for up to 10 s until the button
        // reads selected.
        Idle.until(() -> streaks.getChildAt(0).findViewById(R.id.flow_expert_attention).isSelected(), 10000);
        ranks.findViewById(R.id.iv_follow).performClick();
        Activity subscribed = MaterialTests.next(ranks);
        RecyclerView experts = MaterialTests.waitForShownRows(subscribed.getWindow().getDecorView(), R.id.rvSubscribe);
        // Exactly one subscription is expected, and it must be the expert whose name was read
        // before the follow.
        assertEquals(1, MaterialTests.shownRows(experts));
        assertEquals(name, ((TextView) experts.getChildAt(0).findViewById(R.id.tv_expert_name)).getText().toString());
    }
}
