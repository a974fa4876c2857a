package com.fennovik.android1.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the main screen reports and fetches at start for a logged-in user: the channel info
 * (service contacts, switches) with the pay switch, and the live watch time, reported at its
 * milestones; the 90-minute one starts the count over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class DeviceReportTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Before
    public void logIn() {
        String token = backend.server().login("10001");
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\"" + token + "\"}", UserInfo.class));
    }

    @After
    public void logOut() {
        PointManager.getInstance().setWatching(false);
        LoginManager.logout();
    }

    @Test
    public void channelInfoAndPaySwitchAreKept() {
        // as JgtyMainActivity.onCreate
        ChannelInfoManager.INSTANCE.refreshChannelInfo();
        Idle.until(() -> "10002".equals(AndroidSpUtils.getString("SP_QQ_SERVICE", ""))
                && AndroidSpUtils.getBoolean("SP_ShowRecharge", false), 5_000);
        assertEquals("service@example.com", AndroidSpUtils.getString("SP_EMAIL_SERVICE", ""));
        assertTrue(ChannelInfoManager.INSTANCE.isGiftExchangeSwitchOn());
        assertTrue(ChannelInfoManager.INSTANCE.isRechargeVisible());
        // the customer-service entry asks for the chat address
        String[] chat = new String[1];
        ChannelInfoManager.INSTANCE.requestChannelInfo(new CallbackWithStatus() {
            @Override
            public void onSuccess(String echatUrl, Integer serviceType) {
                chat[0] = echatUrl + " " + serviceType;
            }

            @Override
            public void onFailure(Integer errorCode, String msg) {
                chat[0] = "failed " + msg;
            }
        });
        Idle.until(() -> chat[0] != null, 5_000);
        assertEquals(backend.baseUrl() + "service/chat 1", chat[0]);
    }

    @Test
    public void ninetyMinutesOfWatchingAreReportedAndTheCountStartsOver() {
        PointManager points = PointManager.getInstance();
        points.restoreWatchTime();
        points.setWatching(true);
        // HandlerTimerService ticks every 10 s while a live room plays
        for (int tick = 0; tick < 90 * 6; tick++) {
            points.accumulateWatchTime();
        }
        Idle.until(() -> SpUtil.getLong("mem_keep_live_10001", -1L) == 0L, 5_000);
        // the next start reads the stored count back
        points.restoreWatchTime();
        points.accumulateWatchTime();
        assertEquals(10L, SpUtil.getLong("mem_keep_live_10001", -1L));
    }
}
