/*
 * A centred dialog, only as wide as its content, that lists expert levels and the commission share
 * users get from their paid plans (none, 50%, 60%, 70% and 70%). A note built from
 * StringChartEncrypt terms follows. Touches outside the dialog do not close it; the close icon
 * does.
 */
package com.fennovik.android1.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.information.R;

public class MaterialSpecialRuleDialog extends Dialog {
    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_g);

        Window window = getWindow();
        // Outside touches are ignored, so the close icon is the visible way to dismiss.
        setCanceledOnTouchOutside(false);
        // Any failure while adjusting the window is printed and ignored, and the dialog still
        // shows with its default window settings.
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // WRAP_CONTENT replaces the width set by the theme.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClicked);

        TextView tvContent = findViewById(R.id.tv_1);

        tvContent.setText("·初级专家无法发布收费方案，用户不抽成；\n" +
                "·中级专家发布的收费方案用户可提成方案金额50%；\n" +
                "·高级专家发布的收费方案用户可提成方案金额60%；\n" +
                "·资深专家发布的收费方案用户可提成方案金额的70%；\n" +
                "·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。\n" +
                "注：(不中" + StringChartEncrypt.fh + "球钻的方案当" + StringChartEncrypt.hong_d + "时，用户获得相应提成，黑单时用户支付的球钻" + StringChartEncrypt.fh + "到用户账户)");
    }

    public MaterialSpecialRuleDialog(Context context) {
        // Always uses the common_dialog theme.
        super(context, R.style.common_dialog);
    }
}
