package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android.R;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a user does, on Robolectric, against the backend stand-in: the app
 * (JgtyApp) is created, SplashActivity opens, the agreement dialog is accepted, the main screen
 * (JgtyMainActivity) opens and each bottom tab is selected. Prints the texts each tab shows and
 * saves a picture of each under target/start/.
 * Run: mvn -q -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartRunner {

    /** Serving before the app is created, so the app's own start-up requests reach it too. */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName() + ", server " + backend.baseUrl());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(appClass("com.fennovik.android.xmsport.ui.splash.SplashActivity")).setup();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("agreement dialog: " + texts(agreement.getWindow().getDecorView()));
        agreement.findViewById(R.id.tv_sure).performClick();

        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20_000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("splash opens " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(appClass(next.getComponent().getClassName()), next).setup().get();
        Idle.run(3_000);

        ViewGroup tabs = main.findViewById(R.id.tab_selector);
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            Idle.run(2_000);
            System.out.println("tab " + i + ": " + texts(main.getWindow().getDecorView()));
            savePicture(main.getWindow().getDecorView(), new File(dir, "tab" + i + ".png"));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> appClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    /** The texts of the shown TextViews, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void savePicture(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
