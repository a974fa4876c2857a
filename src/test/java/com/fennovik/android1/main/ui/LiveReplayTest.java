/*
 * Tests open the replay player the way the app does, through ARouter, capture the intent
 * Robolectric records as started, and build LiveVideoNewActivity from that intent. open fills the
 * params, checks the intent's target class, sets up the activity, idles 200 ms and returns its
 * DKVideoView. One test gives a scheme-less address and expects an "http:"-prefixed URL and a
 * playing state; the other gives an empty address and expects the player to stay idle.
 */
package com.fennovik.android1.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.fennovik.android1.information.data.LiveVideoParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.activity.LiveVideoNewActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * An anchor's recorded show as the anchor pages open it (ARouter "/LIVE/LiveVideoActivity" with the
 * LiveVideoParams under "params"): the replay player gets the recording's address, given without a scheme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class LiveReplayTest {
    /**
     * The rule's base URL supplies the host used for the recording's address.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * open sets this field and close destroys it. It stays null if open fails before setup.
     */
    private ActivityController<LiveVideoNewActivity> player;

    @After
    public void close() {
        if (player != null) player.pause().stop().destroy();
    }

    private DKVideoView open(String playUrl) {
        LiveVideoParams params = new LiveVideoParams();
        params.setAnchorId("501");
        params.setUserId("501");
        params.setRecordId("7001");
        params.setTitle("Matchday talk replay");
        params.setPlayUrl(playUrl);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().a("/LIVE/LiveVideoActivity").S("params", params).B(app);
        // Robolectric does not launch the activity; it keeps the started intent, which is read
        // here so its target class can be checked.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveVideoNewActivity.class.getName(), next.getComponent().getClassName());
        player = Robolectric.buildActivity(LiveVideoNewActivity.class, next).setup();
        // Work posted during setup gets time to run before the view is read.
        Idle.run(200);
        return player.get().findViewById(R.id.dkVideoView);
    }

    @Test
    public void theReplayPlaysTheRecordingsAddress() {
        String address = backend.baseUrl().substring("http:".length()) + "record/7001.mp4";
        DKVideoView video = open(address);
        // The player holds the full URL, with "http:" put back in front.
        assertEquals("http:" + address, video.getmUrl());
        assertEquals(DKVideoView.STATE_PLAYING, video.getCurrentPlayState());
        // the player is in view at the top of the screen, over the anchor's page
        int[] at = new int[2];
        video.getLocationInWindow(at);
        // The view's top must lie in the window's upper quarter; for example, in a window 1600 px
        // tall it must be above 400.
        assertTrue(video.isShown() && video.getHeight() > 0 && at[1] < player.get().getWindow().getDecorView().getHeight() / 4);
    }

    @Test
    public void aRecordWithoutAddressPlaysNothing() {
        // With an empty play URL, the player must stay idle instead of trying to play.
        DKVideoView video = open("");
        assertEquals(DKVideoView.STATE_IDLE, video.getCurrentPlayState());
    }
}
