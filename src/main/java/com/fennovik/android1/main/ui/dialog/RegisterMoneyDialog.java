/*
 * Centred, full-width dialog that advertises a registration cash reward and offers a button to
 * open the login/register screen. The amount comes from the activities object passed to the
 * constructor and is shown tinted in red after a fixed prefix. The register button opens the route
 * with a channel extra of 1 and then dismisses; the close icon only dismisses. Outside taps do not
 * close it.
 */
package com.fennovik.android1.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.data.RegisterMoneyActivities;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.main.R;

public class RegisterMoneyDialog extends Dialog {

    private RegisterMoneyActivities activities;

    public RegisterMoneyDialog(Context context, RegisterMoneyActivities activities) {
        // Uses the shared dialog style for every instance.
        super(context, R.style.common_dialog);
        this.activities = activities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_e);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Centres the window and stretches it to the full width; setAttributes is needed for the
        // changed parameters to take effect.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        TextView tvDesc = findViewById(R.id.tv_register_desc);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("注册领取");
        // With no activities object, only the prefix is shown.
        if (activities != null) {
            // The amount is formatted first and then tinted, so only the amount and its unit
            // appear in red.
            spannableString.append(TextTinter.tint(StringUtils.formatMoney(activities.getLeastMoney()) + "元现金", Color.parseColor("#ff4343")));
        }
        tvDesc.setText(spannableString);
        findViewById(R.id.tv_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes channel 1 to the login screen, whereas RegisterMoneyDialog1 opens the
                // same route without that extra.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").withInt("GO_USER_LOGIN_CHANNEL", 1).navigation();
                dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
