/*
 * Checks that the collections screen, reached by the ARouter path with type 1 and the user id,
 * lists the news the logged-in user collected. Each test logs in as user 10001 against the
 * class-wide BackendRule server and routes to the screen. It then takes the activity that the
 * routing started and waits for news titles in its view tree. After each test, UserTests.leave
 * runs before the next one starts.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The collections as the mine tab opens them (ARouter "/USER/UserCollectionList", type 1): the news
 * the user collected, grouped by day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class CollectionsTest {
    /**
     * A static class rule, so one backend serves every test in this class rather than one made per
     * test.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheCollectedNews() throws Exception {
        UserTests.loginAs(backend, 10001);
        // startNext below picks up the activity that this navigation started, so the navigation
        // has to come first.
        UserTests.router().a("/USER/UserCollectionList").O("type", 1).P("userId", 10001L).A();
        Activity collections = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.UserCollectionActivity.class);
        // The list loads asynchronously, so the first title is waited for. contains then only
        // needs a snapshot of the texts.
        UserTests.waitForText(collections.getWindow().getDecorView(), "City win the derby");
        assertTrue(UserTests.texts(collections.getWindow().getDecorView()).contains("Late goal"));
    }

    /**
     * After the start's data tab has listed the news (the information part's lists of the user begin
     * there), the collections still list what the user collected.
     */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theCollectionsListWhatWasCollectedAfterTheNewsWereBrowsed() {
        UserTests.loginAs(backend, 10001);
        // Tapping the second child of the main screen's tab selector opens the data tab. Idle.run
        // then gives its news loading two seconds before the collections open.
        android.view.ViewGroup tabs = UserTests.mineTab().findViewById(com.fennovik.android.R.id.tab_selector);
        UserTests.tap(tabs.getChildAt(1));
        com.fennovik.testing.Idle.run(2_000);
        UserTests.router().a("/USER/UserCollectionList").O("type", 1).P("userId", 10001L).A();
        Activity collections = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.UserCollectionActivity.class);
        // Each id in the stored user's favoriteNews is looked up in the server's information/news
        // array by its id field, and that title must show. An empty favoriteNews passes with
        // nothing checked.
        for (com.google.gson.JsonElement id : UserTests.storedUser(backend, 10001).getAsJsonArray("favoriteNews")) {
            String title = server.BackendServer.find(backend.server().array("information", "news"), "id", id.getAsString()).get("title").getAsString();
            UserTests.waitForText(collections.getWindow().getDecorView(), title);
        }
    }
}
