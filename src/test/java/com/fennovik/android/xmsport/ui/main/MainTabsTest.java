package com.fennovik.android.xmsport.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android.R;
import com.fennovik.android1.information.HomeInformationFragment;
import com.fennovik.android1.main.home.fragment.AnchorHomeFragment;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;
import com.fennovik.android1.score.ui.home.ui.MatchHomeFragment;
import com.fennovik.android1.user.ui.account.MineFragment;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's five bottom tabs (scores, data, live, material, mine): selecting each one
 * shows its host screen in the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void eachTabShowsItsScreen() {
        ActivityController<JgtyMainActivity> controller = Robolectric.buildActivity(JgtyMainActivity.class).setup();
        JgtyMainActivity main = controller.get();
        Idle.run(1_000);
        ViewGroup tabs = main.findViewById(R.id.tab_selector);
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        Class<?>[] screens = {MatchHomeFragment.class, HomeInformationFragment.class, AnchorHomeFragment.class,
                MaterialHomeFragment.class, MineFragment.class};
        assertEquals(screens.length, tabs.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            tabs.getChildAt(i).performClick();
            Idle.run(300);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.isResumed() && f.getView() != null && f.getView().isShown()
                            && f.getView().getParent() == pager)
                    .findFirst().orElseThrow(AssertionError::new);
            assertTrue(shown.getClass().getSimpleName(), screens[i].isInstance(shown));
        }
        // the tabs' screens poll; none may outlive this test
        controller.pause().stop().destroy();
    }
}
