/*
 * Drives the match search screen under Robolectric against the backend rule's server. Each test
 * opens the screen by asking the app's router for the search route, catches the intent that call
 * starts, and builds that activity itself. Tests type into the input field and fire the search
 * editor action, then wait for the results fragment tagged "TAG_02" before reading its views. One
 * test adds a long-named hot league to the server's leagues array and removes it in a finally
 * block, because the server is shared by every test in the class.
 */
package com.fennovik.android1.score.ui.match.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * a keyword searched lists the tournaments holding it (plain names, the keyword tinted), the clear icon empties
 * the field; a blank keyword is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MatchSearchTest {
    /**
     * A static class rule, so one server serves the whole class and any data a test changes
     * carries into later tests unless undone.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * The route call only records a started intent on the shadow application. The class is
     * resolved by name from that intent's component, so whichever activity the route names is
     * built, and setup takes it through create, start and resume.
     */
    private static ActivityController<? extends Activity> open() throws Exception {
        ScoreTests.appStarted().a("/SCORE/MatchSearchActivity").B(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Class.forName returns Class<?>, so the narrowing cast is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    @Test
    public void showsTheHotTournaments() throws Exception {
        ActivityController<? extends Activity> screen = open();
        View root = screen.get().getWindow().getDecorView();
        ScoreTests.waitForText(root, "英超");
        // a blank keyword is not searched
        EditText input = root.findViewById(R.id.etInput);
        input.setText("  ");
        // Calls the editor action directly, as the keyboard's search key would, since no input
        // method runs here.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }

    @Test
    public void searchingAKeywordListsTheTournamentsThatHoldIt() throws Exception {
        ActivityController<? extends Activity> screen = open();
        EditText input = screen.get().findViewById(R.id.etInput);
        input.setText("甲");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results fragment exists only after a wait, so this polls for up to 10 seconds;
        // reading it at once could give null.
        Idle.until(() -> ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag("TAG_02") != null, 10_000);
        View results = ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag("TAG_02").getView();
        // La Liga and Serie A, not the Premier League: plain names, the keyword in red
        ScoreTests.waitForText(results, "意甲");
        assertTrue(ScoreTests.texts(results).contains("西甲\n") && !ScoreTests.texts(results).contains("英超"));
        Spanned name = (Spanned) ((TextView) ScoreTests.shown(results, R.id.tv_name).get(0)).getText();
        // If the name carries no colour span, tints[0] throws and the test fails rather than
        // passing silently.
        ForegroundColorSpan[] tints = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // The first tint must cover exactly the keyword, not the whole name.
        assertEquals("甲", name.subSequence(name.getSpanStart(tints[0]), name.getSpanEnd(tints[0])).toString());
        // the clear icon empties the field
        ScoreTests.shown(screen.get().getWindow().getDecorView(), R.id.ivDelete).get(0).performClick();
        assertEquals("", input.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aHotTournamentNamedLongerThanTheFieldFillsItCut() throws Exception {
        JsonObject league = JsonParser.parseString("{\"id\":\"199\",\"cnAlias\":\"欧洲冠军联赛资格赛第二轮附加赛\",\"sportType\":1,"
                + "\"letter\":\"O\",\"country\":\"欧洲\",\"countryLetter\":\"O\",\"hot\":true}").getAsJsonObject();
        // Added before opening the screen, so the hot list loaded on open includes this league.
        backend.server().array("score_lists", "leagues").add(league);
        try {
            ActivityController<? extends Activity> screen = open();
            View root = screen.get().getWindow().getDecorView();
            // the field takes 12 characters: the name fills it cut, the cursor at its end
            ScoreTests.tap(root, "欧洲冠军联赛..."); // the hot list shows long names cut
            EditText input = root.findViewById(R.id.etInput);
            // The name has 15 characters; the field keeps the first 12, and a selection end of 12
            // puts the cursor after the last kept character.
            assertEquals("欧洲冠军联赛资格赛第二轮", input.getText().toString());
            assertEquals(12, input.getSelectionEnd());
            // and its results page opens
            Idle.until(() -> ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag("TAG_02") != null, 10_000);
            screen.pause().stop().destroy();
        } finally {
            // Runs in finally, so a failed assertion still restores the shared server's leagues.
            backend.server().array("score_lists", "leagues").remove(league);
        }
    }
}
