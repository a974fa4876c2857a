/*
 * Builds its whole layout in code: a title, a numeric password field limited to six characters,
 * and a row with a forgot button and a confirm button, each reporting to the listener. Neither
 * button closes the dialog, so the caller dismisses it. clearInput empties the field, for instance
 * after a password is rejected.
 */
package com.fennovik.android1.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.user.R;

/**
 * Asks for the 6-digit payment password before a withdrawal: confirm hands the password to the
 * listener; "forgot" (cancel) is for setting a new one.
 */
public class WdPasswordDialog extends Dialog {
    private final EditText passwordInput;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String password);

        void onCancel();
    }

    public WdPasswordDialog(Context context) {
        super(context);
        // 16 dp in pixels, e.g. 48 px at density 3.0.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.user_wd_password_title);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        passwordInput = new EditText(context);
        // Digits only, with the typed characters masked.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Stops input at six characters; shorter input is still accepted.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        root.addView(passwordInput);
        LinearLayout buttons = new LinearLayout(context);
        TextView forgot = new TextView(context);
        forgot.setText(R.string.user_wd_password_forgot);
        forgot.setPadding(pad, pad, pad, pad);
        forgot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText(R.string.e_6);
        confirm.setGravity(Gravity.END);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                // Hands over the text as typed, which can be empty or fewer than six digits, so
                // the listener has to check the length.
                listener.onSelect(passwordInput.getText().toString());
            }
        });
        // Zero width with weight 1 each, so the two buttons split the row evenly: forgot on the
        // left, and confirm aligned to the right.
        buttons.addView(forgot, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        passwordInput.setText("");
    }
}
