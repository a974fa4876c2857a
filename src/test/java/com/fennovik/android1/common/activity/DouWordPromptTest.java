package com.fennovik.android1.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The share-token prompt the main screen opens for a copied anchor token: it names the anchor and,
 * on OK, asks for that anchor's live room; without a name it shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DouWordPromptTest {

    private DouWordPromptActivity open(String anchorId, String anchorName) {
        AndroidSpUtils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DouWordPromptActivity.start(main, anchorId, anchorName);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DouWordPromptActivity prompt = Robolectric.buildActivity(DouWordPromptActivity.class, intent).setup().get();
        prompt.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    @Test
    public void okOpensTheAnchorsRoom() {
        LiveParams[] asked = new LiveParams[1];
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observeForever(p -> asked[0] = p);
        DouWordPromptActivity prompt = open("30001", "Lee");
        List<Fragment> shown = prompt.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        TextView content = shown.get(0).getView().findViewById(R.id.tv_widget_dialog_content);
        assertTrue(content.getText().toString().contains("Lee"));
        shown.get(0).getView().findViewById(R.id.tv_widget_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30001", asked[0].getAnchorId());
    }

    @Test
    public void noPromptWithoutAnAnchorName() {
        assertTrue(open("30001", "").getSupportFragmentManager().getFragments().isEmpty());
    }
}
