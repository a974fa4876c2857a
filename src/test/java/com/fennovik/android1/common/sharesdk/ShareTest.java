/*
 * Runs each share path against a real activity under Robolectric. startWith fakes the installed
 * packages and lets SystemShareManager choose between the system sheet and the app's own dialog.
 * Each test then triggers a share and reads the outcome from the next started activity, the latest
 * shown dialog or the clipboard. The system-sheet choice is held by a process-wide singleton, so
 * close resets it by reflection after every test. Tests that need the WeChat hand-off initialize
 * ShareManager first. The dialog's RecyclerView is measured and laid out by hand because its rows
 * have no size until then.
 */
package com.fennovik.android1.common.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.sharesdk.system.SystemShareManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a news item or post (ShareSdkUtils.shareInfo, as the lists' share buttons do): with none
 * of the share dialog's apps installed the system share sheet opens; with WeChat the app's share
 * sheet shows: its WeChat entry hands the item to WeChat, its copy-link entry puts the short link on the clipboard,
 * and its more entry opens the system share sheet. A WeChat login (LoginUtil) hands on to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ShareTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own freshly resumed
     * activity.
     */
    private final ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();

    @After
    public void close() throws Exception {
        // The activity is torn down before the shared choice is reset, ending anything it still
        // shows.
        screen.pause().stop().destroy();
        // the choice is process-wide: back to the app's share dialog, as before any start
        Field choice = SystemShareManager.class.getDeclaredField("systemShareEnabled");
        choice.setAccessible(true);
        // Writing false directly means the next test starts from the app's dialog even if it never
        // calls init.
        choice.set(SystemShareManager.getInstance(), false);
    }

    /** As JgtyMainActivity.onCreate: chooses the system sheet when no share app is installed. */
    private void startWith(String... apps) {
        // Packages must be installed before init, which makes its choice from what is installed at
        // that moment; startWith() with no arguments installs nothing, so the system sheet is
        // chosen.
        for (String app : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        SystemShareManager.getInstance().init();
    }

    private String sharedText() {
        // Each call consumes the next started activity, so two calls in one test read two
        // successive shares in order.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text sits in the intent wrapped by the chooser; the tests expect the title, a
        // newline, then the link, or the description when the link is empty.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void withoutShareAppsTheSystemSheetSharesTitleAndLink() {
        startWith();
        ShareSdkUtils.shareInfo(screen.get(), new ShareSdkParamBean("Derby tonight", "http://127.0.0.1/n/1", "Preview", "", ""));
        // The description "Preview" is left out when there is a link.
        assertEquals("Derby tonight\nhttp://127.0.0.1/n/1", sharedText());
        // an item without a link shares its text
        ShareSdkUtils.shareInfo(screen.get(), new ShareSdkParamBean("Derby tonight", "", "Kick-off at eight", "", ""));
        assertEquals("Derby tonight\nKick-off at eight", sharedText());
    }

    @Test
    public void aNewsItemsSheetSharesToWeChatAndToTheSystemSheet() {
        startWith("com.tencent.mm");
        // as the app's start (InitDataManager.initShareSDK) does
        ShareManager.initialize(ShareManager.createPrimaryConfig());
        ShareSdkParamBean param = new ShareSdkParamBean("Derby tonight", "http://127.0.0.1/n/1", "Preview", "", "");
        ShareSdkUtils.shareInfo(screen.get(), param);
        // tapEntry also checks that the tap closes the sheet; the hand-off shows as an activity
        // started in the WeChat package.
        tapEntry("微信");
        Intent weChat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        // The previous sheet closed on the tap, so the item is shared again to get a fresh sheet
        // for the more entry.
        ShareSdkUtils.shareInfo(screen.get(), param);
        tapEntry("更多");
        // The more entry ends in the same chooser text as the path without share apps.
        assertEquals("Derby tonight\nhttp://127.0.0.1/n/1", sharedText());
    }

    @Test
    public void aWeChatLoginHandsOnToWeChat() {
        startWith("com.tencent.mm");
        ShareManager.initialize(ShareManager.createPrimaryConfig());
        // The login type is set before login; the listener turns any callback into a test failure
        // and is cleared right after so it cannot fire into later tests.
        LoginUtil.getInstance().setLoginType(7);
        LoginUtil.getInstance().setLoginListener((code, msg) -> { throw new AssertionError(msg); });
        LoginUtil.getInstance().login(screen.get());
        LoginUtil.getInstance().setLoginListener(null);
        // The screen must stay open, because the login hands on to WeChat by starting an activity.
        assertFalse(screen.get().isFinishing());
        Intent weChat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
    }

    /** Taps the entry named name on the shown share sheet. */
    private static void tapEntry(String name) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView channels = sheet.findViewById(R.id.rv_share_item_info);
        // Measured at an exact width of 1080 with the height capped at 1920 so the RecyclerView
        // creates its rows; without measure and layout it has no children to search.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, channels.getMeasuredHeight());
        for (int i = 0; i < channels.getChildCount(); i++) {
            View entry = channels.getChildAt(i);
            // Matches each row by its label; contentEquals compares the CharSequence from getText
            // without converting it.
            if (name.contentEquals(((TextView) entry.findViewById(R.id.tv_share_name)).getText())) {
                // performClick would work on a zero-size row as well, so the size check makes sure
                // the entry is really laid out.
                assertTrue(entry.getWidth() > 0 && entry.getHeight() > 0);
                entry.performClick();
                assertFalse(sheet.isShowing());
                return;
            }
        }
        // Reached only when no laid-out row carries the label.
        throw new AssertionError(name + " is not on the sheet");
    }

    @Test
    public void withWeChatTheShareSheetCopiesTheLinkAndHandsOnTheApps() {
        startWith("com.tencent.mm");
        ShareSdkUtils.shareInfo(screen.get(), new ShareSdkParamBean("Derby tonight", "http://127.0.0.1/n/1", "Preview", "", ""));
        // With WeChat installed, the app's own dialog opens instead of the chooser; it is
        // dismissed so the next sheet becomes the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        List<Integer> handedOn = new ArrayList<>();
        // The fifth value differs from the link, so the assertion below shows which one the copy
        // entry uses.
        ShareSdkParamBean param = new ShareSdkParamBean("Clip", "http://127.0.0.1/v/7", "", "", "http://127.0.0.1/s/7");
        // The listener records only the type of each entry the dialog hands back to the caller.
        ShareSdkUtils.showMicroVideoShare(screen.get(), param, false, true, true, (type, view) -> handedOn.add(type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView channels = sheet.findViewById(R.id.rv_share_item_info);
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, channels.getMeasuredHeight());
        // WeChat, copy link, more
        assertEquals(3, channels.getAdapter().getItemCount());
        // Position 1 is the copy-link entry; the clipboard must hold the fifth constructor value,
        // not the link.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/s/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());

        ShareSdkUtils.showMicroVideoShare(screen.get(), param, false, true, true, (type, view) -> handedOn.add(type));
        channels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_item_info);
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, channels.getMeasuredHeight());
        // Position 2, the more entry, goes back to the caller through the listener; the earlier
        // copy tap added nothing to handedOn.
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Exactly one type is recorded, with the value 8.
        assertEquals(List.of(8), handedOn);
    }
}
