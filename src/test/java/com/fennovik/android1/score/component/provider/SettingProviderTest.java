/*
 * Reaches two providers by route once the app has started. The first test stores a guest's
 * football push switches on the test backend with a plain HTTP post. It then asks the
 * "/MATCH/setting" provider to copy them and waits until the app's preferences show them. The
 * second test reads the schedule that "/MATCH/match_service" preloaded at start.
 */
package com.fennovik.android1.score.component.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bfw.lib.preloader.entity.PreloaderResult;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.provider.IMatchProvider;
import com.fennovik.android1.baselib.provider.ISettingProvider;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The providers other modules reach: "/MATCH/setting" (a guest's football push switches as the backend
 * stand-in keeps them are copied into the app's settings) and "/MATCH/match_service" (the start's preload of
 * today's schedule).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class SettingProviderTest {
    /**
     * One backend serves the whole class, so both tests' requests reach the same stored data.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void copiesTheStoredFootballPushSwitches() throws Exception {
        LoginManager.logout(); // a guest, whoever an earlier test in this sandbox logged in
        ISettingProvider provider = (ISettingProvider) ScoreTests.appStarted().a("/MATCH/setting").A();
        // The switches are stored under the guest id that the logged-out app uses, so the
        // provider's later read finds them.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "-score/v1/set/match/push").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            // The switches are sent as strings: "0" turns the start push off and "1" turns the
            // finish push on.
            out.write(("{\"userId\":\"" + AppUtils.getGuestUserId() + "\",\"sportId\":1,\"sets\":[{\"eventType\":\"f_attPushStart\",\"isSelect\":\"0\"},"
                    + "{\"eventType\":\"f_attPushFinish\",\"isSelect\":\"1\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the post and waits for the answer, so the switches are
        // stored before the provider asks for them.
        post.getResponseCode();

        // 1 matches the sportId of the post.
        provider.setSettingValue(1);
        // The copy lands later. Reading with a default of true means an unset key counts as not
        // yet copied.
        Idle.until(() -> !SpUtil.getBoolean("f_attPushStart", true), 10_000);
        // A default of false here means only a copied true passes.
        assertTrue(SpUtil.getBoolean("f_attPushFinish", false));
        assertFalse(SpUtil.getBoolean("f_attPushStart", true));
    }

    @Test
    public void theMatchServicePreloadsTodaysSchedule() {
        IMatchProvider provider = (IMatchProvider) ScoreTests.appStarted().a("/MATCH/match_service").A();
        PreloaderResult result = provider.getMatchSchedule();
        MatchScheduleTodayResponse today = (MatchScheduleTodayResponse) result.getData();
        // On failure, the message shows the ids that came back.
        assertTrue(today.matchIds.toString(), today.matchIds.containsAll(java.util.Arrays.asList(9001, 9002, 9003)));
    }
}
