/*
 * Centred, full-width registration prompt with no dynamic text: tapping the image opens the
 * login/register route with no extras and dismisses the dialog, and the close icon only dismisses.
 * Outside taps do not close it.
 */
package com.fennovik.android1.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.main.R;

public class RegisterMoneyDialog1 extends Dialog {
    public RegisterMoneyDialog1(@NonNull Context context) {
        // Falls back to the shared dialog style when no theme is given.
        this(context, R.style.common_dialog);
    }

    public RegisterMoneyDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_7);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        // Centres the window and makes it full width; the change only applies through
        // setAttributes.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        findViewById(R.id.iv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike RegisterMoneyDialog, no channel extra is added to the route.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }


}
