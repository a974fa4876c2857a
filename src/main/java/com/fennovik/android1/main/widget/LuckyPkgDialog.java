/*
 * Shows a caller-supplied view in a centred, undimmed dialog that is cancelled by touching outside
 * it. Assigning FLAG_NOT_TOUCH_MODAL to flags replaces any window flags already present with that
 * single flag, which lets touches outside the dialog's bounds go to the windows behind it.
 */
package com.fennovik.android1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fennovik.android1.main.R;

public class LuckyPkgDialog extends Dialog {
    private View contentView;

    public LuckyPkgDialog(@NonNull Context context, View contentView) {
        super(context, R.style.common_dialog);
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null contentView no content is set, so the dialog window shows nothing of its
        // own.
        if (contentView != null) {
            setContentView(contentView);
        }
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            window.setAttributes(layoutParams);
        }
        applyDefaults();
    }

    private void applyDefaults() {
    }
}
