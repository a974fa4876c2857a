/*
 * A centred dialog explaining the publishing rules for a one-match pick and a two-match pick. Each
 * rule line is built from fixed Chinese text joined with terms from StringChartEncrypt, and the
 * dialog closes from its close icon.
 */
package com.fennovik.android1.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.information.R;

public class MaterialPublishTipDialog extends Dialog {
    /**
     * Uses the common_dialog theme by default.
     */
    public MaterialPublishTipDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_m);
        // The window attributes are changed after setContentView so that the inflated layout sits
        // centred.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView tvDxq = findViewById(R.id.tv_dxq);
        // The one-match rule requires every option to be at least 1.40. The two-match text below
        // requires every combination to be at least 2.00.
        tvDxq.setText("选择一场比赛，" + StringChartEncrypt.rang_q +"、" + StringChartEncrypt.getDxq() + StringChartEncrypt.play + "须单选，" + StringChartEncrypt.sh_p_fu + "游戏可以双选，任一选项的" + StringChartEncrypt.hbl + "必须≥1.40");

        TextView tvDxq2 = findViewById(R.id.tv_dxq2);
        tvDxq2.setText("选择两场比赛，" + StringChartEncrypt.rang_q +"、" + StringChartEncrypt.getDxq() + StringChartEncrypt.play + "须单选，" + StringChartEncrypt.sh_p_fu + "游戏可以双选，任意组合的" + StringChartEncrypt.hbl + "必须≥2.00");

        // The close icon only dismisses the dialog; no result is passed back.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

    public MaterialPublishTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
