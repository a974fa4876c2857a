/*
 * Builds each mine-tab fragment through its ARouter path with its params, hosts it in a plain
 * activity and waits on the RecyclerView adapter's count. The subscribed test first follows expert
 * 20001 through the HTTP API as 10001 and waits for the success callback, so that expert's two
 * materials are there to list. The bought test lets the looper run and expects zero rows. The
 * published test views author 20001 without a login, expects two rows, then switches the sport to
 * basketball and expects the list to empty.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialPublishFragment;
import com.fennovik.android1.material.view.ui.home.MaterialConsumeFragment;
import com.fennovik.android1.material.view.ui.home.MaterialSubscribeFragment;

import com.fennovik.testing.BaseStartApp;
import androidx.appcompat.app.AppCompatActivity;

import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My materials, as the mine tab's pages open them: subscribed ("/INFORMATION/MaterialSubscribeFragment",
 * the materials of the experts followed), bought ("/INFORMATION/MaterialConsumeFragment": buying
 * never completes, so none) and an author's published ones ("/INFORMATION/MaterialPublishFragment").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MyMaterialsTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void subscribedAreTheFollowedExpertsMaterials() {
        MaterialTests.login(backend, "10001");
        // A one-element array, so the anonymous callback can set a flag the lambda below reads;
        // captured locals must be effectively final.
        boolean[] followed = new boolean[1];
        new InforMationHttpApi().postAttention(20001, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                followed[0] = true;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        Idle.until(() -> followed[0], 10000);
        MaterialParams params = new MaterialParams();
        params.setUserId("10001");
        // navigation() on a fragment path returns a fragment instance, cast to its concrete type
        // before it is hosted.
        AppCompatActivity activity = MaterialTests.host((MaterialSubscribeFragment) MaterialTests.router().build("/INFORMATION/MaterialSubscribeFragment").S("params", params).navigation());

        MaterialTests.waitForRows(activity.getWindow().getDecorView(), R.id.recyclerView, 2);
    }

    @Test
    public void nothingIsBought() {
        MaterialTests.login(backend, "10001");
        MaterialParams params = new MaterialParams();
        params.setUserId("10001");
        AppCompatActivity activity = MaterialTests.host((MaterialConsumeFragment) MaterialTests.router().build("/INFORMATION/MaterialConsumeFragment").S("params", params).navigation());

        // No row count is awaited because zero is the expected result; 1500 ms of looper time lets
        // the request finish before the count is read.
        Idle.run(1500);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anAuthorsPublishedMaterialsBySport() {
        PersonalInfo author = new PersonalInfo();
        author.setUserId("20001");
        AppCompatActivity activity = MaterialTests.host((MaterialPublishFragment) MaterialTests.router().build("/INFORMATION/MaterialPublishFragment").S("personalInfo", author).navigation());

        MaterialTests.waitForRows(activity.getWindow().getDecorView(), R.id.recyclerView, 2);
        // The basketball filter reloads the list for the same author, who has none, so the count
        // must fall from 2 to 0.
        activity.findViewById(R.id.tv_sport_basketball).performClick();
        MaterialTests.waitForRows(activity.getWindow().getDecorView(), R.id.recyclerView, 0);
    }
}
