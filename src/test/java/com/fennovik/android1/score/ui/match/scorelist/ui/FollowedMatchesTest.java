package com.fennovik.android1.score.ui.match.scorelist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android.xmsport.service.PsMsService;
import com.fennovik.android1.baselib.utils.ActivityHelper;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.im.entity.RCTextMessage;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.google.gson.Gson;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.j.im.JIM;
import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.ui.match.manager.MatchPromptManager;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Followed matches: a logged-in user's follow from a row's star, the list of one sport's followed matches for a
 * day (MatchCollectionListActivity.launch), its empty page when none are followed,
 * the in-app prompt for a followed match that starts soon, shown over the top screen when a user logs in, and the
 * goal card a score push brings to the football list.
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
        ScoreTests.closeHosts();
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
    public void aLoggedInUsersStarFollowsTheMatchAndTheFollowedListShowsIt() throws Exception {
        UserInfo user = new Gson().fromJson("{\"uid\":7802,\"token\":\"t7802\",\"nickName\":\"Ann\"}", UserInfo.class);
        LoginManager.setUserInfo(user);
        LoginManager.setToken(user.getToken());
        Fragment tab = (Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ScoreTests.tapPage(root, "完整"); // the football list's first page
        ScoreTests.waitForText(root, "Northb...");
        // the double-tap guard keeps its last tap across tests (as in a new process: none), and the user looks a second
        Field lastTap = ClickQuitUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        Idle.run(1_000);
        // the star of the match under way
        ShineButton star = (ShineButton) ScoreTests.shown(ScoreTests.rowOf(root, "Northb..."), R.id.hisfrStarIv).get(0);
        star.performClick();
        Idle.until(star::isChecked, 10_000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("关注成功"));
        // the followed tab lists it
        ScoreTests.tapPage(root, "关注");
        ScoreTests.waitForText(root, "Northb...");
        assertFalse(ScoreTests.texts(root).contains("Rivert")); // not followed
        follow("cancel", "7802", 9001);
    }

    @Test
    public void aSportWithNoFollowedMatchesShowsTheEmptyPage() {
        LoginManager.logout();
        View root = open(2).getWindow().getDecorView();
        View empty = root.findViewById(R.id.ll_place_holder_empty_container);
        Idle.until(() -> root.findViewById(R.id.placeholder).isShown() && empty.isShown(), 10_000);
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

    @Test
    public void aGoalPushForARunningMatchShowsTheGoalCard() {
        // alerts are on for all matches by default; Northbridge 1:0 Eastport (9001) is under way
        // the start's push registration (SplashActivity: initThirdSDK → initPush, then PsMsService)
        InitDataManager.setInitThirdsdkKey(true);
        InitDataManager.initPush((BaseApplication) RuntimeEnvironment.getApplication());
        ServiceController<PsMsService> service = Robolectric.buildService(PsMsService.class).create();
        // the main screen (the system's top task) on its score tab, football first
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED", 0);
        FragmentActivity main = ScoreTests.host((Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A());
        ActivityHelper.add(main);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        View root = main.getWindow().getDecorView();
        ScoreTests.waitForText(root, "Northb...");
        // the push server sends a goal to the global push room (once the service has joined it)
        String goal = "{\"sportId\":1,\"matchId\":9001,\"score\":{\"hostTeamScore\":2,\"guestTeamScore\":0}}";
        AtomicBoolean sent = new AtomicBoolean();
        Idle.until(() -> {
            JIM.getInstance().getMessageManager().sendMessage(new RCTextMessage(goal),
                    new Conversation(PushUtils.getInstance().getGlobalRoomId()), new IMessageManager.ISendMessageCallback() {
                        @Override
                        public void onSuccess(Message message) {
                            sent.set(true);
                        }

                        @Override
                        public void onError(Message message, int errorCode) {
                        }
                    });
            Idle.run(200);
            return sent.get();
        }, 10_000);
        ScoreTests.waitForText(root, "2\n-\n0"); // the goal card, a strip on screen
        View card = (View) ScoreTests.shown(root, R.id.hostTeamNameTv).get(0).getParent();
        assertTrue(card.getHeight() + " px", card.getHeight() < root.getHeight() / 8);
        ActivityHelper.remove(main);
        ScoreTests.closeHosts();
        service.destroy();
        JIM.getInstance().disconnect();
    }
}
