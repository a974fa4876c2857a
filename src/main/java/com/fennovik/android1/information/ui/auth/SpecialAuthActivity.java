/*
 * A screen for submitting an author application. The submit button passes the photos list and a
 * SpecialReviewBean to MaterialAuthVM.submitAuthFormData. observeEvent watches the view model's
 * autSubmit result: success shows the message from the result data and closes the screen, while
 * failure shows the error and leaves the screen open.
 */
package com.fennovik.android1.information.ui.auth;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.auth.data.SpecialReviewBean;
import com.fennovik.android1.material.model.vm.MaterialAuthVM;
import com.player.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Applying to publish as an author: the application is sent with its ID photo (picked photos);
 * the answer is shown, and a sent application closes the screen.
 */
public class SpecialAuthActivity extends BaseActivity {
    private MaterialAuthVM viewModel;
    /**
     * One list instance lives for the whole screen and is passed as-is on every submit.
     */
    private final List<File> photos = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SpecialAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_special_auth;
    }

    @Override
    protected void initVM() {
        // Both observeEvent and the submit click read viewModel, so they depend on initVM having
        // set it first.
        viewModel = getViewModel(MaterialAuthVM.class);
    }

    @Override
    protected void initView() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_submit).setOnClickListener(v -> {
            SpecialReviewBean postData = new SpecialReviewBean();
            viewModel.submitAuthFormData(photos, postData);
        });
    }

    @Override
    protected void observeEvent() {
        viewModel.autSubmit.observe(this, result -> {
            if (result.isSuccessed()) {
                // On success the toast text comes from the result data's getErrMsg(), not from the
                // result's getErrorMsg().
                ToastUtils.show(result.getData().getErrMsg());
                finish();
            } else {
                // A failure keeps the screen open, so the user can submit again.
                ToastUtils.show(result.getErrorMsg());
            }
        });
    }
}
