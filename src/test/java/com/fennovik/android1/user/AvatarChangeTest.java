package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.user.ui.account.MineFragment;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The avatar change as the mine tab's avatar menu opens it (AlterUserIconActivity): the stand-in's
 * avatars are offered; the one chosen becomes the user's avatar there. A picture of one's own is
 * cropped and uploaded from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class AvatarChangeTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void theChosenAvatarIsKept() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity change = UserTests.start(com.fennovik.android1.user.ui.account.activity.AlterUserIconActivity.class, new Intent());
        RecyclerView icons = change.findViewById(R.id.rv_alter_user_icon_list);
        Idle.until(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == 3, 5_000);
        Idle.until(() -> icons.findViewHolderForAdapterPosition(1) != null, 5_000);
        UserTests.shownList(icons);
        for (int i = 0; i < icons.getChildCount(); i++) {
            android.view.View picture = icons.getChildAt(i).findViewById(R.id.iv_user_icon);
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        }
        UserTests.tap(icons.findViewHolderForAdapterPosition(1).itemView);
        change.findViewById(R.id.tv_center_alter_user_icon).performClick();
        Idle.until(() -> UserTests.storedUser(backend, 10001).get("img").getAsString().endsWith("2.png"), 5_000);
        assertEquals("https://img.example.com/avatar/2.png", UserTests.storedUser(backend, 10001).get("img").getAsString());
    }

    /** A gallery picture given to the mine tab is cropped by the system's crop app and uploaded as the avatar. */
    @Test
    public void aPickedPictureIsCroppedAndUploaded() throws Exception {
        UserTests.loginAs(backend, 10001);
        MineFragment mine = (MineFragment) UserTests.router().a("/USER$USER/AccountFragment").A();
        FragmentActivity host = UserTests.host(mine);
        File picked = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/picked.png");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // as on Android 7 and later for an app targeting them: a file address given to another app throws
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            mine.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        // the crop app writes the square through the address given to it (not closed: Robolectric closes no descriptor on Java 17)
        host.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).write(new byte[]{4, 5, 6});
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, null);
        Idle.until(() -> UserTests.storedUser(backend, 10001).get("img").getAsString().startsWith("https://img.example.com/avatar/10001-"), 5_000);
    }
}
