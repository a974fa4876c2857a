package com.fennovik.android1.score.ui.match.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Match search as the home search icon opens it ("/SCORE/MatchSearchActivity"): the hot tournaments of every sport;
 * a blank keyword is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MatchSearchTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void showsTheHotTournaments() throws Exception {
        ScoreTests.appStarted().a("/SCORE/MatchSearchActivity").B(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, next).setup();
        View root = screen.get().getWindow().getDecorView();
        ScoreTests.waitForText(root, "英超");
        // a blank keyword is not searched
        EditText input = root.findViewById(R.id.etInput);
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }
}
