package com.fennovik.android1.score.ui.match.scorelist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.ui.match.manager.MatchPromptManager;
import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Followed matches: the list of one sport's followed matches for a day (MatchCollectionListActivity.launch),
 * and the in-app prompt for a followed match that starts soon, shown over the top screen when a user logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class, qualifiers = "h2000dp") // tall: several rows on screen
public class FollowedMatchesTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private ActivityController<AppCompatActivity> caller;
    private ActivityController<MatchCollectionListActivity> screen;

    private static void follow(String path, String userId, int matchId) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "-score/user/match/followed/" + path
                + "?userId=" + userId + "&matchId=" + matchId).openConnection();
        post.setRequestMethod("POST");
        post.getResponseCode();
    }

    private MatchCollectionListActivity open(int sportType) {
        caller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MatchCollectionListActivity.launch(caller.get(), sportType);
        Intent next = shadowOf(caller.get()).getNextStartedActivity();
        assertEquals(MatchCollectionListActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(MatchCollectionListActivity.class, next).setup();
        return screen.get();
    }

    @After
    public void leave() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
            caller.pause().stop().destroy();
        }
        LoginManager.logout();
    }

    @Test
    public void listsTodaysFollowedFootballMatches() throws Exception {
        LoginManager.logout(); // a guest: follows are kept by device id
        String device = BaseHttpApi.getDeviceId();
        follow("add", device, 9001);
        follow("add", device, 9002);
        View root = open(1).getWindow().getDecorView();
        ScoreTests.waitForText(root, "Northb");
        ScoreTests.waitForText(root, "Rivert");
        assertFalse(ScoreTests.texts(root).contains("Valdor")); // not followed
        follow("cancel", device, 9001);
        follow("cancel", device, 9002);
    }

    @Test
    public void promptsForAFollowedMatchStartingSoonWhenTheUserLogsIn() throws Exception {
        LoginManager.logout();
        MatchPromptManager.getInstance(); // made at the main screen's start, before anyone logs in
        UserInfo user = new Gson().fromJson("{\"uid\":7801,\"token\":\"t7801\",\"nickName\":\"Sam\"}", UserInfo.class);
        LoginManager.setUserInfo(user);
        LoginManager.setToken(user.getToken());
        // the prompt asks for the followed football and basketball matches still to come: one in five and a half
        // minutes, one in two and a half hours
        follow("add", "7801", 9006);
        follow("add", "7801", 9102);
        View root = open(1).getWindow().getDecorView();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(user);
        ScoreTests.waitForText(root, "即将开赛  Millbrook vs Oakhaven");
        assertFalse(ScoreTests.texts(root).contains("即将开赛  Jiangbei")); // not soon
        follow("cancel", "7801", 9006);
        follow("cancel", "7801", 9102);
    }
}
