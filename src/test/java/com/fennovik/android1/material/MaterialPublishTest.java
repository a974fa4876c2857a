/*
 * Drives the publish screen end to end against the server the backend rule runs. fill logs in as
 * 10001 and opens MaterialPublishActivityNew with params for match 3001, marked as coming from
 * match selection. It waits for the odds and prices to load, types a title and a reason, picks the
 * win odd and the first price, and presses publish. One test waits for the next started activity
 * and checks its class and material id. The other lets the looper run and expects nothing started.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import com.fennovik.android1.material.view.ui.activity.MaterialPublishActivityNew;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.fennovik.testing.BaseStartApp;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialPublishMatch;
import com.fennovik.android1.material.model.entity.MaterialPublishParams;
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
 * Publishing a material as the match selection opens it (MaterialFootBallSelectFragment in publish
 * mode): the match's odds load, a pick, title, reason and price are sent, and the success page
 * opens with the new material; a title with a banned word is flagged and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialPublishTest {

    /**
     * A class rule, so both tests share one server instance rather than one each.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    /**
     * Returns as soon as publish is clicked, without waiting for the result, so each test waits in
     * its own way.
     */
    private Activity fill(String title) {
        MaterialTests.login(backend, "10001");
        Intent intent = new Intent();
        intent.putExtra("params", new MaterialPublishParams().setMatch(new MaterialPublishMatch("3001", "1")).setFromMatchSelect(true));
        Activity activity = MaterialTests.start(MaterialPublishActivityNew.class, intent);
        // Both conditions are needed before the clicks below: getChildAt(0) on an empty price
        // selector gives null, and performClick on it would throw.
        Idle.until(() -> activity.findViewById(R.id.tv_publish).getVisibility() == View.VISIBLE
                && ((ViewGroup) activity.findViewById(R.id.selector_qz)).getChildCount() > 0, 10000);
        ((EditText) activity.findViewById(R.id.et_input_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("阿森纳近十个主场八胜两平，切尔西客场防线不稳，主队让半球可以看好，建议小注。");
        // material_match_1 is the odds row of the match; the win odd is picked inside it, then the
        // first price option.
        activity.findViewById(R.id.material_match_1).findViewById(R.id.tv_odd_win).performClick();
        ((ViewGroup) activity.findViewById(R.id.selector_qz)).getChildAt(0).performClick();
        activity.findViewById(R.id.tv_publish).performClick();
        return activity;
    }

    @Test
    public void publishingOpensTheSuccessPageWithTheNewMaterial() {
        Activity activity = fill("阿森纳主场拿下切尔西的三个理由");
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fennovik.android1.material.view.ui.activity.PubSuccessActivity", next.getComponent().getClassName());
        // The success page must be told the new material's id under MTL_ID.
        assertEquals("m6", next.getStringExtra("MTL_ID"));
    }

    @Test
    public void aBannedWordInTheTitleStopsThePublishing() {
        Activity activity = fill("阿森纳主场拿下切尔西，加微信看更多");
        // Nothing is awaited because nothing should happen; 2000 ms of looper time gives a wrongly
        // sent publish the chance to start the success page.
        Idle.run(2000);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
