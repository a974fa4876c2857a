/*
 * Each test logs in as user 10001 and opens the detail screen with a MaterialDetailParams extra
 * for one material id. It waits until the content text has loaded. It then taps the follow, pay or
 * like control and polls for what the backend's answer changes: the unlocked analysis, the failure
 * toast or the like count.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import com.fennovik.android1.material.view.ui.activity.MaterialDetailActivity;

import com.fennovik.testing.BaseStartApp;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialDetailParams;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A material's detail as the lists open it ("params": MaterialDetailParams): a free one unlocks by
 * following its author; a paid one offers to pay, and paying answers unpaid, so it stays locked;
 * a like counts once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialDetailTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    private Activity open(String id) {
        // The login comes before the screen starts, so its first load is made as this user.
        MaterialTests.login(backend, "10001");
        Intent intent = new Intent();
        // The extra goes under the key "params", the key the detail screen is opened with.
        intent.putExtra("params", new MaterialDetailParams(id));
        Activity activity = MaterialTests.start(MaterialDetailActivity.class, intent);
        // Every test starts only after tv_content has text, so the visibility checks below run on
        // loaded data.
        Idle.until(() -> ((TextView) activity.findViewById(R.id.tv_content)).getText().length() > 0, 10000);
        return activity;
    }

    @Test
    public void aFreeMaterialUnlocksByFollowingTheAuthor() {
        Activity activity = open("m1");
        // Material m1 shows its lock before the author is followed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_lock_holder).getVisibility());
        activity.findViewById(R.id.tv_pay_follow).performClick();
        // The unlock waits on the backend's reply, so the test polls for up to 10 s for the
        // analysis to show.
        Idle.until(() -> activity.findViewById(R.id.rl_analysis_content).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void payingAnswersUnpaidAndStaysLocked() {
        Activity activity = open("m2");
        // Material m2 shows the pay layout instead.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_layout_pay).getVisibility());
        activity.findViewById(R.id.tv_pay).performClick();
        // The backend answers the payment as unpaid, and the screen reports this with the toast
        // "购买失败".
        Idle.until(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After the failed purchase the analysis must still be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_analysis_content).getVisibility());
    }

    @Test
    public void aLikeCountsOnce() {
        Activity activity = open("m4");
        TextView likes = activity.findViewById(R.id.tv_like);
        activity.findViewById(R.id.layout_like).performClick();
        // The first tap must bring the count to 22.
        Idle.until(() -> "22".equals(likes.getText().toString()), 10000);
        activity.findViewById(R.id.layout_like).performClick();
        // A refused second like changes nothing that could be polled for, so the test waits a
        // fixed time and then requires the count to still read 22.
        Idle.run(500);
        assertEquals("22", likes.getText().toString());
    }
}
