/*
 * Starts the search screen with an empty intent. The test submits its input through onEditorAction
 * with IME_ACTION_SEARCH, as the keyboard's search key does. It waits for at least two hot-search
 * rows, then submits whitespace and expects the R.string.o_p toast. Last it searches "court" and
 * reads the one result row under layout_container.
 */
package com.fennovik.android1.material;

import com.fennovik.testing.BaseStartApp;
import com.fennovik.android1.material.view.ui.activity.MaterialSpecialSearchActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.information.R;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Expert search: the hot searches show first; a blank search is refused; searching a name lists the
 * experts whose name holds it, on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class ExpertSearchTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void hotSearchesThenResults() {
        Activity search = MaterialTests.start(MaterialSpecialSearchActivity.class, new Intent());
        MaterialTests.waitForRows(search.getWindow().getDecorView(), R.id.rvHot, 2);

        EditText input = search.findViewById(R.id.etInput);
        // Two spaces rather than an empty text: the blank check must also refuse input that holds
        // only whitespace.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The refusal is seen only as the latest toast, and no result list is waited for.
        assertEquals(search.getString(R.string.o_p), ShadowToast.getTextOfLatestToast());
        input.setText("court");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results are searched for under layout_container only, so the hot list's own
        // recyclerView is not picked up.
        RecyclerView found = MaterialTests.waitForShownRows(search.findViewById(R.id.layout_container), R.id.recyclerView);
        // The backend's experts hold exactly one name containing "court".
        assertEquals(1, MaterialTests.shownRows(found));
        TextView name = found.getChildAt(0).findViewById(R.id.tv_expert_name);
        // The name is lowercased before the check, so a name such as "Court" still passes.
        assertTrue(name.isShown() && name.getText().toString().toLowerCase().contains("court"));
    }
}
