/*
 * Checks the member centre in three ways. Opened by route, it shows experience, a privilege and a
 * task, and its task fragment's more link opens the done tasks. Started with ischangeDailyTask
 * while the backend's undone tasks lack the beginner list, it shows a daily task. Opened from the
 * mine grid under JgtyApp, its more link opens the level rules, whose left list holds several
 * levels.
 */
package com.fennovik.android1.user;

import android.app.Activity;

import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The member centre as the mine tab opens it (ARouter "/USER/MyMemberActivity"): the user's
 * experience, the levels' privileges and the open and done tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MemberCentreTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsExperiencePrivilegesAndTasks() throws Exception {
        UserTests.loginAs(backend, 10001);
        UserTests.router().a("/USER/MyMemberActivity").A();
        Activity member = UserTests.startNext(com.fennovik.android1.user.ui.member.activity.MemberActivity.class);
        // The sections load asynchronously and separately, so each text is waited for in turn.
        UserTests.waitForText(member.getWindow().getDecorView(), "120");
        UserTests.waitForText(member.getWindow().getDecorView(), "专属头像框");
        UserTests.waitForText(member.getWindow().getDecorView(), "绑定手机");

        ((androidx.fragment.app.FragmentActivity) member).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.fennovik.android1.user.ui.member.fragment.MyMemberTaskFragment)
                .findFirst().get().getView().findViewById(R.id.more_text).performClick();
        // The more_text in the first MyMemberTaskFragment among the activity's fragments is
        // expected to start DoneTaskActivity. findFirst().get() throws if no such fragment is
        // attached.
        Activity done = UserTests.startNext(com.fennovik.android1.user.ui.member.activity.DoneTaskActivity.class);
        UserTests.waitForText(done.getWindow().getDecorView(), "每日登录");
    }

    /** As a match's result page opens it (ischangeDailyTask), for a user with no beginner tasks left: the daily tasks show. */
    @Test
    public void theDailyTasksShowWhenNoBeginnerTasksAreLeft() {
        UserTests.loginAs(backend, 10001);
        // The server's user/member object is edited in place. Removing firstTaskDetailList makes
        // the undone answer carry no beginner tasks.
        com.google.gson.JsonObject undone = backend.server().object("user", "member").getAsJsonObject("undone");
        com.google.gson.JsonElement beginner = undone.remove("firstTaskDetailList");
        try {
            Activity member = UserTests.start(com.fennovik.android1.user.ui.member.activity.MemberActivity.class,
                    new android.content.Intent().putExtra("ischangeDailyTask", true));
            UserTests.waitForText(member.getWindow().getDecorView(), "观看直播10分钟");
        } finally {
            // The removed list is put back even if the wait fails, because the class's other tests
            // share this backend.
            undone.add("firstTaskDetailList", beginner);
        }
    }

    /** From the start's 我的 tab: 我的会员, then 等级规则, whose level column lists the levels. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theLevelRulesListTheLevels() {
        UserTests.loginAs(backend, 10001);
        Activity member = UserTests.fromMineGrid("我的会员", com.fennovik.android1.user.ui.member.activity.MemberActivity.class);
        // Here more_text is the member screen's own link, and it opens MemberLevelDetailActivity.
        UserTests.tap(member.findViewById(R.id.more_text));
        Activity rules = UserTests.startNext(com.fennovik.android1.user.ui.member.activity.MemberLevelDetailActivity.class);
        androidx.recyclerview.widget.RecyclerView levels = rules.findViewById(R.id.left_list);
        // At least two levels must be loaded before shownList checks the left column.
        com.fennovik.testing.Idle.until(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() > 1, 5_000);
        UserTests.shownList(levels);
    }
}
