/*
 * Each screen is created through build, which runs setup() and records the controller in opened so
 * closeScreens can tear down every screen after the test. Starts are read from the shadow
 * application's started-intent queue. next polls it for up to 5 seconds and drops any intent whose
 * action and class name both differ. The update test edits the backend's stored package entry in
 * place and sets it back at the end. The prompt test watches a LiveEventBus key to catch the room
 * request that OK sends.
 */
package com.fennovik.android1.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import android.app.Application;
import android.provider.Settings;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.baseapp.AppManager;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.update.UpdateManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The utility screens. The share-token prompt the main screen opens for a copied anchor token: it
 * names the anchor and, on OK, asks for that anchor's live room; without a name it shows nothing.
 * The update check at start (UpdateManager.checkUpdate): a forced newer package blocks the app with
 * its download address; installing without the install permission asks for it first. The
 * full-package prompt, once closed, waits for the next day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class DouWordPromptTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Collects every controller built in a test, in the order built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Every recorded screen goes through pause, stop and destroy, including those that are
        // already finishing.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The next started screen with this action (or component class name), skipping others. */
    private static Intent next(String actionOrClass) {
        // A one-element array, because the lambda can only capture effectively final locals;
        // found[0] carries the match out of it.
        Intent[] found = new Intent[1];
        Idle.until(() -> {
            // Each read removes that intent from the queue, so starts that do not match are
            // discarded and never seen by later calls.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The null check on the component covers implicit intents such as the ACTION_VIEW
            // install, which match by action.
            if (i != null && (actionOrClass.equals(i.getAction())
                    || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName()))) {
                found[0] = i;
            }
            return found[0] != null;
        }, 5_000);
        return found[0];
    }

    private DouWordPromptActivity open(String anchorId, String anchorName) {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DouWordPromptActivity.start(main, anchorId, anchorName);
        // Read from the starting activity's own shadow, since that activity made the start call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        DouWordPromptActivity prompt = build(DouWordPromptActivity.class, intent);
        // Window focus is given by hand, and the main looper is then drained so anything the focus
        // change posts has run before the checks.
        prompt.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    @Test
    public void okOpensTheAnchorsRoom() {
        LiveParams[] asked = new LiveParams[1];
        // observeForever needs no lifecycle owner, so the plain array can catch the event sent on
        // OK.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observeForever(p -> asked[0] = p);
        DouWordPromptActivity prompt = open("30001", "Lee");
        List<Fragment> shown = prompt.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        TextView content = shown.get(0).getView().findViewById(R.id.tv_widget_dialog_content);
        assertTrue(content.getText().toString().contains("room of Lee?"));
        shown.get(0).getView().findViewById(R.id.tv_widget_dialog_sure).performClick();
        // Drains the main looper so the event posted on the OK tap reaches the observer before its
        // anchor id is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30001", asked[0].getAnchorId());
    }

    @Test
    public void noPromptWithoutAnAnchorName() {
        assertTrue(open("30001", "").getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aForcedUpdateBlocksTheAppWithTheDownloadAddress() {
        // Walks the backend's stored object shell, then versions, official and package, and
        // changes that object in place.
        JsonObject pkg = backend.server().object("shell", "versions").getAsJsonObject("official").getAsJsonObject("package");
        pkg.addProperty("version", "9.0.0");
        pkg.addProperty("force", true);
        // as JgtyMainActivity: it is the current screen and checks for updates at start
        AppManager.getInstance().setCurrentActivity(build(AppCompatActivity.class, null));
        UpdateManager.getInstance().checkUpdate(1);
        DepretedAlertActivity notice = build(DepretedAlertActivity.class, next(DepretedAlertActivity.class.getName()));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_content);
        // The dialog's text is filled after it appears, so the test polls for up to 5 seconds
        // until the download address built from the backend's base URL shows.
        Idle.until(() -> content.getText().toString().contains(" at " + backend.baseUrl() + "-support/app/download/official.apk and "), 5_000);
        notice.onBackPressed();
        // Back is pressed and the notice is expected not to finish, which is how the forced update
        // blocks the app.
        assertFalse(notice.isFinishing());
        // Sets the package back to a non-forced 1.0.0, because the class rule keeps one backend
        // for every test in the class.
        pkg.addProperty("version", "1.0.0");
        pkg.addProperty("force", false);
    }

    @Test
    public void installingAsksForTheInstallPermissionFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "update.apk");
        // Writes a one-byte file in the cache directory so a real file exists at the path given to
        // installApk.
        Files.write(apk.toPath(), new byte[]{1});
        UpdateManager.getInstance().installApk(apk.getPath());
        InstallPermissoinActivity ask = build(InstallPermissoinActivity.class, next(InstallPermissoinActivity.class.getName()));
        // The permission screen is expected to start the unknown-sources settings for a result,
        // not to install directly.
        ShadowActivity.IntentForResult settings = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // Install permission is granted before the settings result is delivered, so the screen
        // sees it as allowed when the result returns.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(ask).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        // After the grant, an ACTION_VIEW intent with the package-archive MIME type is expected to
        // follow.
        assertEquals("application/vnd.android.package-archive", next(Intent.ACTION_VIEW).getType());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void closingTheFullApkPromptPutsItOffUntilTomorrow() {
        // as the live tab's full-package icon
        FullApkDialogActivity.start(build(AppCompatActivity.class, null));
        FullApkDialogActivity prompt = build(FullApkDialogActivity.class, next(FullApkDialogActivity.class.getName()));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(prompt.isFinishing());
        // The key holds the channel code and version name, so the day of the last close is stored
        // separately for each channel and version.
        String dayKey = "menu_config_dialog_" + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName() + "_day";
        // Today's date in the eight-digit yyyyMMdd form must be what was stored under that key.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), SpUtil.getString(dayKey, ""));
    }
}
