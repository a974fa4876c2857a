package com.fennovik.android1.score.ui.match.score.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android.xmsport.ui.vm.MainVM;
import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ScoreTests;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Score settings as a list's settings button (设置) opens them: the football screen's labelled rows keep the
 * language and goal sound chosen, its push switches each keep their own setting; the tennis screen's rows; and
 * the odds company as the filter's odds tab asks for it (the stored one, or the first when no longer listed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ScoreSettingsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void leave() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        ScoreTests.closeHosts();
        // the language chosen outlives a test (app statics): back to simplified Chinese
        Constants.ScoreSetConstant.Companion.setLanguage(1);
        Constants.ScoreTennisballSet.Companion.setLanguage(1);
    }

    private View start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get().getWindow().getDecorView();
    }

    /** The settings of the score tab's sport page (0 football, 3 other sports), from its 设置 button. */
    private View openFromList(int sportPage) throws Exception {
        Fragment tab = (Fragment) ScoreTests.appStarted().a("/SCORE/MatchHomeFragment").A();
        View root = ScoreTests.host(tab).getWindow().getDecorView();
        ((ViewPager) root.findViewById(R.id.vp_match_home)).setCurrentItem(sportPage);
        ScoreTests.tap(root, "设置");
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void footballSettingsKeepTheLanguageAndGoalSoundChosen() throws Exception {
        View set = openFromList(0);
        ScoreTests.tap(set, "语言");
        ScoreTests.tap(dialog(), "English");
        ScoreTests.tap(set, "进球声音");
        ScoreTests.tap(dialog(), "哨子");
        ScoreTests.waitForText(set, "English");
        ScoreTests.waitForText(set, "哨子");
        // opened again, the screen shows them
        View again = start(new Intent(RuntimeEnvironment.getApplication(), ScoreFootballSetActivity.class));
        ScoreTests.waitForText(again, "English");
        ScoreTests.waitForText(again, "哨子");
    }

    @Test
    public void eachPushSwitchKeepsItsOwnSetting() throws Exception {
        View set = openFromList(0);
        ScoreTests.tap(set, "关注比赛推送");
        ScoreTests.tap(dialog(), "中场");
        ShadowDialog.getLatestDialog().dismiss(); // closing saves the switches
        Idle.until(() -> !SpUtil.getBoolean("f_attPushMidfield", true), 10_000);
        assertTrue(SpUtil.getBoolean("f_attPushScore", true)); // the goal push stays on
        ScoreTests.tap(set, "关注比赛推送");
        ViewGroup switches = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < switches.getChildCount(); i++) {
            CompoundButton box = (CompoundButton) switches.getChildAt(i);
            assertEquals(box.getText().toString(), !"中场".contentEquals(box.getText()), box.isChecked());
        }
    }

    @Test
    public void tennisSettingsShowTheirRowsAndKeepTheLanguage() throws Exception {
        // the main screen's start loads the other sports' tabs (tennis first)
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        Idle.until(() -> ScoreTabUtil.getOtherTabs().size() > 1, 10_000);
        View set = openFromList(3);
        ScoreTests.waitForText(set, "比赛提醒");
        ScoreTests.waitForText(set, "关注比赛推送");
        // no match reminder chosen yet (all matches): the score alerts' rows show
        ScoreTests.waitForText(set, "得分声音");
        ScoreTests.waitForText(set, "得分震动");
        ScoreTests.tap(set, "语言");
        ScoreTests.tap(dialog(), "English");
        ScoreTests.waitForText(set, "English");
    }

    /** The odds company dialog as the filter's odds tab opens the settings: the company checked. */
    private void showsTheOddsCompany(String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreFootballSetActivity.class)
                .putExtra("oddType", "f_odd_company_name_rq").putExtra("setOdd", true);
        start(intent);
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof ScoreFootballSetOddCompanyDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ScoreTests.waitForText(dialog(), name);
        ViewGroup options = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckableTextView option = (CheckableTextView) options.getChildAt(i);
            if (option.isChecked()) {
                checked.add(option.getText().toString());
            }
        }
        assertEquals(List.of(name), checked);
    }

    @Test
    public void theOddsCompanyDialogChecksTheDefaultCompany() throws Exception {
        showsTheOddsCompany("Book One");
    }

    @Test
    public void aStoredCompanyNoLongerListedFallsBackToTheFirst() throws Exception {
        SpUtil.putInt("f_odd_company_id", 99);
        showsTheOddsCompany("Book One");
        SpUtil.remove("f_odd_company_id");
    }
}
