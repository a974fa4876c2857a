/*
 * A login prompt dialog built in code: a message above two text buttons, cancel then sure, aligned
 * to the end. Each button's click goes to the single SureOrCancelListener. While a listener is set
 * the dialog never dismisses itself, so the listener is responsible for closing it.
 */
package com.fennovik.android1.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to log in to book an anchor's live show: "去登录" (sure) or "取消" (cancel).
 */
public class AppointmentDialog extends Dialog {

    /**
     * Optional; while it is null, either button simply dismisses the dialog.
     */
    private SureOrCancelListener listener;

    public AppointmentDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Paddings here are raw pixels, not dp, so they look smaller on denser screens.
        root.setPadding(48, 48, 48, 48);
        TextView message = new TextView(context);
        message.setText("登录后才能预约主播");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button("取消", false));
        buttons.addView(button("去登录", true));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(String text, boolean sure) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        // The listener is read at click time, so a listener set after construction still takes
        // effect.
        view.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else if (sure) {
                listener.sure();
            } else {
                listener.cancel();
            }
        });
        return view;
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
