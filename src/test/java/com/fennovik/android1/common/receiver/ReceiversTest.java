/*
 * Drives the receivers under Robolectric, where a broadcast sent through the application is only
 * delivered once the main looper is idled, so every send is followed by an idle before anything is
 * checked. The alarm test reads the re-armed alarm from the shadow AlarmManager. It then cancels
 * that alarm, so the second broadcast, which has no interval, is checked against an empty
 * schedule. The page test hosts a fragment in a bare AppCompatActivity and records its callbacks
 * in order. It compares the whole sequence only after the host is destroyed.
 */
package com.fennovik.android1.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.common.alarm.AlarmCommonReceiver;
import com.fennovik.android1.match.base.BaseESportsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's receivers: the alarm receiver (in the manifest) arms the same alarm again after its
 * interval, and an alarm without one ends; the network and screen receivers a page's bases register
 * tell it when the network goes and when the screen goes off and on, until the page is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ReceiversTest {

    @Test
    public void theAlarmRepeatsEveryIntervalUntilItHasNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Looks the receiver up in the package manager, so the test fails if the manifest entry is
        // missing, not only if the class misbehaves.
        ActivityInfo registered = app.getPackageManager().getReceiverInfo(
                new android.content.ComponentName(app, AlarmCommonReceiver.class), 0);
        assertEquals(AlarmCommonReceiver.class.getName(), registered.name);

        // the alarm goes off: the system hands its intent to the registered receiver
        Intent alarm = new Intent(app, AlarmCommonReceiver.class).putExtra("id", 3).putExtra("intervalMillis", 60_000L);
        // Taken before the send so the trigger check holds however long delivery takes: with an
        // interval of 60 000 ms the next alarm may fire no earlier than before + 60 000.
        long before = System.currentTimeMillis();
        app.sendBroadcast(alarm);
        // The broadcast is queued on the main looper; without idling, the receiver would not have
        // run yet and nothing would be scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertTrue(next.getTriggerAtMs() >= before + 60_000L);
        // The pending intent saved in the alarm must point back at the same receiver, so each
        // firing leads to the next.
        assertEquals(AlarmCommonReceiver.class.getName(),
                shadowOf(next.operation).getSavedIntent().getComponent().getClassName());

        // Clearing the re-armed alarm first means a null below can only come from the second
        // firing scheduling nothing.
        alarmManager.cancel(next.operation);
        // Same id but no intervalMillis extra, so the receiver must not arm another alarm.
        app.sendBroadcast(new Intent(app, AlarmCommonReceiver.class).putExtra("id", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.getNextScheduledAlarm());
    }

    /** An e-sports page: its bases register the network receiver (BaseRefreshFragment) and the screen one (BaseESportsFragment). */
    public static class Page extends BaseESportsFragment {
        /**
         * Each callback adds one word in the order it arrives; the final assertion compares the
         * whole list, so order and duplicates both matter.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public View viewBindRootView() {
            // A bare layout is enough here: the page only needs a view so its lifecycle runs and
            // its bases register their receivers.
            return new FrameLayout(requireContext());
        }

        @Override
        protected void bindViewEvents() {
        }

        @Override
        public void onNetworkChanger(boolean isConnected) {
            // A broadcast with an active network adds "network"; after the active network is
            // cleared the next one adds "no network".
            heard.add(isConnected ? "network" : "no network");
        }

        @Override
        public void onScreenOn() {
            heard.add("on");
        }

        @Override
        public void onScreenOff() {
            heard.add("off");
        }

        @Override
        public void userPresent() {
            heard.add("unlocked");
        }
    }

    @Test
    public void aPageHearsTheNetworkAndTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity to resumed, so the fragment added below goes straight through
        // to resumed as well.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Page page = new Page();
        // commitNow attaches the page synchronously, so its receivers are registered before the
        // first broadcast is sent.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first connectivity broadcast goes out with the shadow's default active network still
        // set, which gives "network".
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network info, the next broadcast must be reported as disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // All three are queued and then delivered in order by the single idle below: "off", "on",
        // then "unlocked".
        for (String action : new String[]{Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT}) {
            app.sendBroadcast(new Intent(action));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the host also tears down the page, which must unregister its receivers.
        host.pause().stop().destroy();
        // gone with the page: no more news
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly five entries: two network events, three screen events, and nothing after the
        // destroy.
        assertEquals(List.of("network", "no network", "off", "on", "unlocked"), page.heard);
    }
}
