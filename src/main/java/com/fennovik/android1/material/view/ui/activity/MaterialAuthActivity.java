/*
 * Runs the material-author application: the user enters a name and phone, asks for a code, then
 * submits. Requests go through MaterialAuthVM, and the replies come back on its phoneCode and
 * autSubmit streams, observed in bindEvent. bindEvent uses viewModel and both inputs, so initVM
 * and initView must have run before it.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.auth.data.SpecialReviewBean;
import com.fennovik.android1.material.model.vm.MaterialAuthVM;
import com.player.util.ToastUtils;

import java.util.ArrayList;

/**
 * The application to become a material author (有料专家认证): name and phone, a code sent to the
 * phone, then the submission through MaterialAuthVM.
 */
@Route(path = "/INFORMATION/MaterialAuthActivity")
public class MaterialAuthActivity extends SystemBarActivity {

    private EditText nicknameInput;
    private EditText phoneInput;
    private MaterialAuthVM viewModel;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MaterialAuthActivity.class));
    }

    /**
     * Behaves exactly like start().
     */
    public static void openAuthPage(Activity activity) {
        start(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_auth;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MaterialAuthVM.class);
    }

    @Override
    protected void initView() {
        nicknameInput = findView(R.id.et_auth_nickname);
        phoneInput = findView(R.id.et_auth_phone);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        // An empty or blank phone (trimmed) stops here with a toast and sends no request. The name
        // is not checked and may be empty.
        findView(R.id.tv_auth_code).setOnClickListener(v -> {
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            viewModel.sendAuthCode(phone, nicknameInput.getText().toString().trim());
        });
        findView(R.id.tv_auth_submit).setOnClickListener(v -> {
            // The loading dialog stays up until autSubmit delivers a result, where it is hidden
            // whether the submission succeeded or failed.
            showDialogLoading();
            viewModel.submitAuthFormData(new ArrayList<>(), new SpecialReviewBean());
        });
        viewModel.phoneCode.observe(this, result -> {
            // Success means data is present with state 0. Otherwise the server's errMsg is shown,
            // or "验证码发送失败" when there is no data or errMsg is empty. For example, state 1 with
            // errMsg "X" toasts "X".
            boolean sent = result.getData() != null && result.getData().getState() == 0;
            ToastUtils.show(sent ? "验证码已发送" : result.getData() == null || TextUtils.isEmpty(result.getData().getErrMsg()) ? "验证码发送失败" : result.getData().getErrMsg());
        });
        viewModel.autSubmit.observe(this, result -> {
            hideDialogLoading();
            // On success the message comes from the response data, and on failure from the
            // result's error. Only success closes the page, so the user can retry after a failure.
            ToastUtils.show(result.isSuccessed() ? result.getData().getErrMsg() : result.getErrorMsg());
            if (result.isSuccessed()) {
                finish();
            }
        });
    }
}
