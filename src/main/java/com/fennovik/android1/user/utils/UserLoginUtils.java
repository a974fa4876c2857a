package com.fennovik.android1.user.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.android1.common.impl.CustomCountDownTimer;
import com.fennovik.android1.user.R;

/**
 * Shared by the login, password and withdrawal screens: the 60 s wait after a verification code
 * is sent, on the button that sent it, and the tip toast with an icon.
 */
public class UserLoginUtils {
    public static final Companion Companion = new Companion();
    private static final long COUNT_DOWN_MILLIS = 60_000L;

    private CustomCountDownTimer timer;
    private TextView countDownView;

    public static final class Companion {
        private static UserLoginUtils instance;

        public UserLoginUtils getInstance() {
            if (instance == null) {
                instance = new UserLoginUtils();
            }
            return instance;
        }
    }

    public void startCountDown(TextView codeView, EditText phoneInput, Resources res) {
        startCountDown(codeView, phoneInput, res, true);
    }

    /**
     * Disables codeView and shows the seconds left; at the end it reads "resend" again. With
     * checkPhone, the button is enabled again only when phoneInput holds text.
     */
    public void startCountDown(TextView codeView, EditText phoneInput, Resources res, boolean checkPhone) {
        stopCountDown();
        countDownView = codeView;
        codeView.setEnabled(false);
        timer = new CustomCountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            protected void onTick(long left) {
                codeView.setText(res.getString(R.string.user_code_count_down, (left + 999) / 1000));
            }

            @Override
            protected void onFinish() {
                codeView.setText(res.getString(R.string.user_code_resend));
                codeView.setEnabled(!checkPhone || phoneInput == null || !TextUtils.isEmpty(phoneInput.getText()));
                timer = null;
                countDownView = null;
            }
        };
        timer.start();
    }

    /** Ends a running count-down and enables its button again. */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countDownView != null) {
            countDownView.setEnabled(true);
            countDownView = null;
        }
    }

    public void showTipToast(LayoutInflater inflater, String msg, int iconRes) {
        View view = inflater.inflate(R.layout.user_tip_toast, null);
        ((ImageView) view.findViewById(R.id.iv_tip_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_tip_text)).setText(msg);
        Toast toast = new Toast(inflater.getContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
