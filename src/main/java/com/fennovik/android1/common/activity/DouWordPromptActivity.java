/*
 * Portrait-only, layout-less-looking screen that waits for its first window focus and then shows a
 * PromptDialog naming an anchor. The anchor id and name come from the intent extras set by start.
 * Confirming posts a LiveParams for that anchor on LiveEventBus, and any dismissal of the dialog
 * finishes this activity.
 */
package com.fennovik.android1.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.dialog.PromptDialog;
import com.fennovik.android1.launcher.entity.LiveParams;

public class DouWordPromptActivity extends BaseRefreshActivity {

    private static final String EXTRA_ANCHOR_ID = "EXTRA_ANCHOR_ID";
    private static final String EXTRA_ANCHOR_NAME = "EXTRA_ANCHOR_NAME";

    /**
     * Guards onWindowFocusChanged so the prompt is attempted at most once per instance, even
     * though focus can be gained many times.
     */
    private boolean dialogShown = false;
    private String anchorName;
    private String anchorId;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // With no intent both fields stay null, so no prompt is shown.
        if (intent == null) {
            return;
        }
        anchorId = intent.getStringExtra(EXTRA_ANCHOR_ID);
        anchorName = intent.getStringExtra(EXTRA_ANCHOR_NAME);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dou_word_prompt;
    }

    @Override
    protected void processClick(View v) {
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag is set before the extras are checked, so when either is empty nothing is shown,
        // this method does not finish the activity, and later focus changes do not try again.
        if (!dialogShown && hasFocus) {
            dialogShown = true;
            if (TextUtils.isEmpty(anchorId) || TextUtils.isEmpty(anchorName)) {
                return;
            }
            showPrompt(anchorId, anchorName);
        }
    }

    private void showPrompt(String anchorId, String anchorName) {
        // The prompt text is the prefix string, then the anchor name, then the suffix string.
        String content = mContext.getString(R.string.dou_word_prompt_prefix) + anchorName + mContext.getString(R.string.dou_word_prompt_suffix);
        BaseDialogFragment instance = new PromptDialog().setContent(content)
                .setOnSureListener(() -> startLiveDetail(anchorId));
        // Finishing on dismiss means closing the dialog in any way also closes this screen.
        instance.setOnDismissListener(() -> DouWordPromptActivity.this.finish());
        instance.showDialog(getSupportFragmentManager());
    }

    public static void start(Activity activity, String anchorId, String anchorName) {
        Intent intent = new Intent(activity, DouWordPromptActivity.class);
        intent.putExtra(EXTRA_ANCHOR_ID, anchorId);
        intent.putExtra(EXTRA_ANCHOR_NAME, anchorName);
        activity.startActivity(intent);
    }

    /**
     * Static, so the lambda does not hold the activity; the event goes to whatever observer
     * listens on this key, with the anchor id and the flag value 131072 set on LiveParams.
     */
    private static void startLiveDetail(String anchorId) {
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFlag(131072);
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class)
                .post(liveParams);
    }
}
