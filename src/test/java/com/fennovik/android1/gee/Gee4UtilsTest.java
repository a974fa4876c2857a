package com.fennovik.android1.gee;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The GeeTest captcha as the login and payment screens run it: the captcha's answer is checked by
 * the server, and only a passed check reaches the screen as success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gee4UtilsTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private String outcome = "";

    private void answer(String text) {
        AndroidSpUtils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new Gee4Utils(screen, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                outcome = "passed";
            }

            @Override
            public void onFailed(int code, String message) {
                outcome = "failed " + code;
            }
        }).verify();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        findEdit(dialog).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> !outcome.isEmpty(), 10000);
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) find(dialog.getWindow().getDecorView());
    }

    private static android.view.View find(android.view.View view) {
        if (view instanceof EditText) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anAnswerTheServerAcceptsPasses() {
        answer("7 + 5 = 12");
        assertEquals("passed", outcome);
    }

    @Test
    public void anEmptyAnswerFailsTheServerCheck() {
        answer("");
        assertEquals("failed 400", outcome);
    }
}
