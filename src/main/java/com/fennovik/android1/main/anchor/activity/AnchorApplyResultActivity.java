/*
 * Shows the status of the user's anchor application through the base activity's hooks: one gets
 * the view model, one finds the text view, one asks for the result and one observes it. The
 * observer shows the returned text, or the error message as a short toast.
 */
package com.fennovik.android1.main.anchor.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.vm.AnchorApplyResultVM;

/**
 * What became of the user's last anchor application (AnchorApplyResultVM), opened by AnchorApplyProvider
 * for a user who applied before.
 */
@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends SystemBarActivity {
    private AnchorApplyResultVM viewModel;
    private TextView resultText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_result;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    protected void initView() {
        resultText = findView(R.id.tv_apply_result);
    }

    @Override
    protected void initData() {
        viewModel.loadResult();
    }

    @Override
    protected void observeEvent() {
        // Each success replaces the text; a failure leaves the last text in place and only shows
        // the error as a toast.
        viewModel.resultData.observe(this, result -> {
            if (result.isSuccessed()) {
                resultText.setText(result.getData());
            } else {
                showToastMsgShort(result.getErrorMsg());
            }
        });
    }
}
