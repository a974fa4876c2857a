package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The avatar change as the mine tab's avatar menu opens it (AlterUserIconActivity): the stand-in's
 * avatars are offered; the one chosen becomes the user's avatar there.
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
}
