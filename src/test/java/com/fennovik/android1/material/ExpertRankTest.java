package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.material.view.ui.activity.MaterialExpertListActivity;

import com.fennovik.testing.BaseStartApp;
import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The expert rankings as the detail's hot experts open them (NavigateToDetailUtil.openRecommendList):
 * the hit-rate ranking lists every expert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ExpertRankTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void theHitRateRankingListsTheExperts() {
        AppCompatActivity caller = MaterialTests.plain();
        NavigateToDetailUtil.openRecommendList(caller, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(MaterialExpertListActivity.class.getName(), intent.getComponent().getClassName());
        Activity ranks = MaterialTests.start(MaterialExpertListActivity.class, intent);

        MaterialTests.waitForAnyList(ranks.getWindow().getDecorView(), 3);
    }
}
