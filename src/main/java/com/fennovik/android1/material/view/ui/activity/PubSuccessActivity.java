/*
 * Shows the page that follows a successful material publish. It reads the material id and a "from"
 * flag from the launching Intent, sets up the title bar, and schedules a close after 3 seconds
 * that posts a FinishMatchEvent and finishes the page. Clicks and the timer share one view-model
 * flag, so a click stops the timed close. Back posts the event and closes. Publish-again closes,
 * after first opening match selection if the page was reached from there. Scan-again opens the
 * material detail page and posts the event, but leaves this page open. onDestroy cancels a timer
 * that has not fired yet.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialDetailParams;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.StatusBarHeightUtil;
import com.fennovik.android1.material.model.entity.FinishMatchEvent;
import com.fennovik.android1.material.model.entity.MaterialMatchSelectParams;
import com.fennovik.android1.material.model.vm.PublishMtlSuccessVM;
import com.fennovik.android1.material.util.EventUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发布成功页面
 */
public class PubSuccessActivity extends SystemBarActivity {

    /**
     * Gives the material id read from the Intent, and holds the flag that the timer thread and the
     * click handlers both read or write.
     */
    private PublishMtlSuccessVM viewModel;

    private String mtlId;
    /**
     * Stays false unless the launching Intent carries a true "from" extra.
     */
    private boolean fromMatch = false;
    /**
     * Kept so onDestroy can cancel the pending task; it stays null if creating the Timer threw.
     */
    private Timer autoFinishTimer;

    @Override
    public int getLayoutId() {
        return R.layout.x_6;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(PublishMtlSuccessVM.class);
    }

    @Override
    protected void initView() {
        // initView reads viewModel on its first line, so initVM must already have run; the id is
        // later used only by the scan button.
        mtlId = viewModel.getMtlId(getIntent());

        // 发布成功后 返回发布 or 扫码 or 不做处理
        Intent intentFrom = getIntent();
        if (intentFrom != null) {
            // start writes this as fromMatchSelect; a missing extra gives false, so publish-again
            // just closes the page.
            boolean fromWhichPage = intentFrom.getBooleanExtra("from", false);
            fromMatch = fromWhichPage;
        }

        findView(R.id.view_title_bot_line).setVisibility(View.VISIBLE);
        StatusBarHeightUtil.setViewHeight(findView(R.id.status_bar_new_tag), getStatusHeight());
        findView(R.id.rl_right_sure).setVisibility(View.GONE);
        TextView titleName = (TextView) findView(R.id.title_bar_title);
        titleName.setText(getResources().getString(R.string.a_u));

        // Runs last, after the title bar is set up, so the 3-second countdown starts once the page
        // is built.
        scheduleAutoFinish();
    }

    private void scheduleAutoFinish() {
        // Any exception from creating or scheduling the timer is only printed, and the page then
        // stays open until the user leaves.
        try {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Either action button or the back button sets this flag, which stops the
                    // auto-close and its event.
                    if (!viewModel.isIfNotSendFinish()) {
                        FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                        finishMatchEvent.setFinishMatch(true);
                        EventUtil.postFinishMatch(finishMatchEvent);
                        finish();
                    }
                }
            };
            // java.util.Timer runs this task on its own background thread 3000 ms later, not on
            // the main thread. onDestroy cancels it when the page is destroyed.
            autoFinishTimer = new Timer();
            autoFinishTimer.schedule(timerTask, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        bindAllEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null when scheduling failed; cancelling discards a task that has not run, so it cannot
        // post the event or finish after the page is gone.
        if (autoFinishTimer != null) {
            autoFinishTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    private void bindAllEvents() {
        bindBackButton();
        bindActionButtons();
    }

    private void bindBackButton() {
        findView(R.id.rl_left_back).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Set before finishing, so a timer that is still pending does not post a second
                // FinishMatchEvent.
                viewModel.setIfNotSendFinish(true);
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.postFinishMatch(finishMatchEvent);
                finish();
            }
        });
    }

    private void bindActionButtons() {
        findView(R.id.btn_publish_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only when opened from match selection: match selection opens with publish set,
                // and then this page closes.
                if (fromMatch) {
                    MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                    params.setPublish(true);
                    MaterialMatchSelectActivity.start(PubSuccessActivity.this, params);
                }
                // 阻止定时自动关闭
                viewModel.setIfNotSendFinish(true);
                // Unlike the back button, this path posts no FinishMatchEvent.
                finish();
            }
        });

        findView(R.id.btn_scan_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // 阻止定时自动关闭
                viewModel.setIfNotSendFinish(true);

                // This handler never calls finish, so the page stays under the detail page; the
                // flag set above stops the timer from closing it.
                MaterialDetailActivity.launch(PubSuccessActivity.this, new MaterialDetailParams(mtlId));
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.postFinishMatch(finishMatchEvent);
            }
        });

    }

    /**
     * @param fromMatchSelect 是否从选择原材料页面进入
     */
    public static void start(Context context, String mtlId, boolean fromMatchSelect) {
        // "from" is read back in initView, and "MTL_ID" carries the id that the view model's
        // getMtlId returns.
        Intent intent = new Intent(context, PubSuccessActivity.class);
        intent.putExtra("MTL_ID", mtlId);
        intent.putExtra("from", fromMatchSelect);
        context.startActivity(intent);
    }
}
