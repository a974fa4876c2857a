package com.fennovik.android1.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fennovik.android1.common.alarm.AlarmCommonReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's receivers: the alarm receiver (in the manifest) arms the same alarm again after its
 * interval, and an alarm without one ends; the network receiver the refreshing lists register tells
 * them when the network goes; the screen receiver tells pages when the screen goes off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ReceiversTest {

    @Test
    public void theAlarmRepeatsEveryIntervalUntilItHasNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo registered = app.getPackageManager().getReceiverInfo(
                new android.content.ComponentName(app, AlarmCommonReceiver.class), 0);
        assertEquals(AlarmCommonReceiver.class.getName(), registered.name);

        Intent alarm = new Intent(app, AlarmCommonReceiver.class).putExtra("id", 3).putExtra("intervalMillis", 60_000L);
        long before = System.currentTimeMillis();
        new AlarmCommonReceiver().onReceive(app, alarm);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertTrue(next.getTriggerAtMs() >= before + 60_000L);
        assertEquals(AlarmCommonReceiver.class.getName(),
                shadowOf(next.operation).getSavedIntent().getComponent().getClassName());

        alarmManager.cancel(next.operation);
        new AlarmCommonReceiver().onReceive(app, new Intent(app, AlarmCommonReceiver.class).putExtra("id", 3));
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void listenersHearWhenTheNetworkGoes() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> heard = new ArrayList<>();
        NetWorkStateReceiver.NetworkLisener listener = heard::add;
        // as BaseRefreshFragment.onViewCreated
        NetWorkStateReceiver receiver = new NetWorkStateReceiver();
        receiver.addListener(listener);
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        app.unregisterReceiver(receiver);
        assertEquals(2, heard.size());
        assertTrue(heard.get(0));
        assertFalse(heard.get(1));
    }

    @Test
    public void screenListenersHearTheScreenGoOffAndOn() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        // as BaseFragment.addScreenStatusReceiver (the e-sports pages)
        ScreenStatusController controller = new ScreenStatusController(app);
        controller.setListener(new ScreenStatusListener() {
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
        });
        controller.registerReceiver();
        for (String action : new String[]{Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT}) {
            app.sendBroadcast(new Intent(action));
        }
        shadowOf(Looper.getMainLooper()).idle();
        controller.unregisterReceiver();
        assertEquals(List.of("off", "on", "unlocked"), heard);
    }
}
