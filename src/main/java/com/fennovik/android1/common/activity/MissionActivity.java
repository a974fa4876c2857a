/*
 * Opened through start, which stores the task list and the check-in text in the Intent under the
 * two keys below. BaseActivity calls getIntentData before the layout is set, so both fields are
 * filled by the time initView writes them into the views.
 */
package com.fennovik.android1.common.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseActivity;

import java.util.ArrayList;

/**
 * The daily check-in prompt shown over the main screen when the server has check-in news: the
 * check-in text and the number of today's tasks; tapping outside or the button closes it.
 */
public class MissionActivity extends BaseActivity {

    private static final String EXTRA_TASK_LIST = "taskList";
    private static final String EXTRA_CHECK_IN = "checkIn";

    private ArrayList<?> taskList;
    private String checkIn;

    public static void start(Context context, ArrayList<?> taskList, String checkIn) {
        Intent intent = new Intent(context, MissionActivity.class);
        intent.putExtra(EXTRA_TASK_LIST, taskList);
        intent.putExtra(EXTRA_CHECK_IN, checkIn);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        // The list travels as a Serializable extra, so its items must be serializable, and it can
        // come back null.
        taskList = (ArrayList<?>) getIntent().getSerializableExtra(EXTRA_TASK_LIST);
        checkIn = getIntent().getStringExtra(EXTRA_CHECK_IN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mission;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_mission_check_in)).setText(checkIn);
        // A missing list shows a count of 0 instead of failing.
        int count = taskList == null ? 0 : taskList.size();
        ((TextView) findView(R.id.tv_mission_count)).setText(getString(R.string.mission_task_count, count));
    }

    @Override
    protected void bindEvent() {
        findView(R.id.tv_mission_close).setOnClickListener(v -> finish());
        // The root layout also finishes the screen, so a tap anywhere on it closes the prompt.
        findView(R.id.layout_mission_root).setOnClickListener(v -> finish());
    }
}
