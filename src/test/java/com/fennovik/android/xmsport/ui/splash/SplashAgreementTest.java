/*
 * Runs SplashActivity under Robolectric and checks where each start leads by reading the shadow
 * application's queue of started intents and the stored agreement flag. Each test builds a fresh
 * splash with setup() and taps the dialog's tv_sure or tv_cancel, or presets the flag first.
 * nextStarted waits with Idle.until for up to 20 seconds rather than reading the queue at once.
 * The flag is written and read by reflection through the static putBoolean and getBoolean of
 * AndroidSpUtils, under the same key as the production code.
 */
package com.fennovik.android.xmsport.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.fennovik.android.R;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path: SplashActivity shows the agreement on first start; agreeing stores
 * KEY_AGREEMENT_STATE and opens JgtyMainActivity, disagreeing closes the app; once stored, the
 * next start goes to the main screen without asking; a start from the launcher while the app's
 * task runs closes that second splash at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

    /**
     * Kept as a class name string and compared with the started intent's component class name, so
     * the test never loads the main screen's class.
     */
    private static final String MAIN = "com.fennovik.android.xmsport.ui.main.JgtyMainActivity";

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void agreeingStoresTheAgreementAndOpensTheMainScreen() throws Exception {
        Activity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping agree is all the test does; the start, the stored flag and the finishing splash
        // are all checked afterwards.
        dialog.findViewById(R.id.tv_sure).performClick();

        // getNextStartedActivity takes the intent off the queue, unlike the peek used in the other
        // checks.
        Intent next = nextStarted();
        assertEquals(MAIN, next.getComponent().getClassName());
        assertTrue(agreementStored());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingClosesTheAppAndStoresNothing() throws Exception {
        Activity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(agreementStored());
        // A peek that returns null means the splash started nothing after the cancel tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aStoredAgreementIsNotAskedAgain() throws Exception {
        // The flag is stored before the splash is built, so the splash finds it already set when
        // it starts; invoke gets a null receiver because putBoolean is static.
        Class.forName("com.fennovik.android1.common.utils.AndroidSpUtils")
                .getMethod("putBoolean", String.class, boolean.class).invoke(null, "KEY_AGREEMENT_STATE", true);
        startSplash();

        // A null latest dialog means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLauncherStartWhileTheAppRunsClosesTheSecondSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class, launcher);
        // Marked as not the task root before setup(), so the splash sees that state as it is
        // created, together with the ACTION_MAIN and CATEGORY_LAUNCHER intent.
        shadowOf(second.get()).setIsTaskRoot(false);
        Activity splash = second.setup().get();

        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    private static Activity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        // Polls for up to 20,000 ms until some start is queued; only then is the intent taken.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20_000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean agreementStored() throws Exception {
        // The default of false makes a missing key read as not agreed; invoke returns Object,
        // hence the cast to Boolean.
        return (Boolean) Class.forName("com.fennovik.android1.common.utils.AndroidSpUtils")
                .getMethod("getBoolean", String.class, boolean.class).invoke(null, "KEY_AGREEMENT_STATE", false);
    }
}
