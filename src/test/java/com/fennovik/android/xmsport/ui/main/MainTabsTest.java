/*
 * Drives the real main activity under Robolectric against a BackendRule server shared by the
 * class. It clicks the bottom tab views directly and waits with Idle between steps. Each test
 * destroys its activity at the end, and the logout test also clears the static signed-in user in
 * finally.
 */
package com.fennovik.android.xmsport.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android.R;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.HomeInformationFragment;
import com.fennovik.android1.main.home.fragment.AnchorHomeFragment;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;
import com.fennovik.android1.score.ui.home.ui.MatchHomeFragment;
import com.fennovik.android1.user.UserTests;
import com.fennovik.android1.user.ui.account.MineFragment;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rxhttp.RxHttp;
import server.BackendServer;

/**
 * The main screen's five bottom tabs (scores, data, live, material, mine): selecting each one
 * shows its host screen in the pager, with a height; a 9530 answer (signed in on another phone)
 * logs the user out there.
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
        // Order matters: entry i must be the screen behind tab child i and pager page i.
        Class<?>[] screens = {MatchHomeFragment.class, HomeInformationFragment.class, AnchorHomeFragment.class,
                MaterialHomeFragment.class, MineFragment.class};
        assertEquals(screens.length, tabs.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            tabs.getChildAt(i).performClick();
            Idle.run(300);
            assertEquals(i, pager.getCurrentItem());
            // A pager keeps neighbouring pages alive, so the shown page is picked as the resumed
            // fragment whose view is visible and sits directly in the pager; if none is found, the
            // test fails.
            Fragment shown = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.isResumed() && f.getView() != null && f.getView().isShown()
                            && f.getView().getParent() == pager)
                    .findFirst().orElseThrow(AssertionError::new);
            assertTrue(shown.getClass().getSimpleName(), screens[i].isInstance(shown));
            // A zero height would mean the page was attached but never laid out.
            assertTrue("page height", shown.getView().getHeight() > 0);
        }
        // the tabs' screens poll; none may outlive this test
        controller.pause().stop().destroy();
    }

    @Test
    public void code9530LogsTheUserOutOnTheMainScreen() {
        // Each request to this path fails with code 9530 and the given message.
        backend.server().get("-test/session", r -> {
            throw new BackendServer.Reply(9530, "signed in on another phone", null);
        });
        UserTests.loginAs(backend, 10001);
        ActivityController<JgtyMainActivity> controller = Robolectric.buildActivity(JgtyMainActivity.class).setup();
        JgtyMainActivity main = controller.get();
        try {
            ViewGroup tabs = main.findViewById(R.id.tab_selector);
            // Child 4 is the mine tab, whose name view shows the signed-in user.
            tabs.getChildAt(4).performClick();
            Idle.run(500);
            TextView name = main.findViewById(R.id.tvUsername);
            Idle.until(() -> name.isShown() && "Alex".contentEquals(name.getText()), 5_000);

            // Both handlers are empty, so the test goes on however the call ends; what is checked
            // is the screen and the login state.
            RxHttp.u(backend.baseUrl() + "-test/session").q(String.class).blockingSubscribe(s -> {
            }, e -> {
            });
            // The name view changing to this text shows that the main screen reacted to the 9530
            // answer.
            Idle.until(() -> "点击登录".contentEquals(name.getText()), 5_000);
            assertFalse(LoginManager.isLoggedIn());
        } finally {
            // Destroying the activity stops the screens' polling, and logging out keeps the static
            // user from leaking into later tests.
            controller.pause().stop().destroy();
            LoginManager.logout();
        }
    }
}
