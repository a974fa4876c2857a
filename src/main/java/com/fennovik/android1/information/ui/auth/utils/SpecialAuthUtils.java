/*
 * Runs the 60-second resend countdown on a verification code button. startCountdown stores the
 * button, the phone input and the resources, then posts a runnable on a main-thread handler that
 * redraws the button as disabled once a second. When the count runs out, the button is enabled
 * only if the phone field has text. The button's view tag records the phase: "1" while counting,
 * "2" once finished and null after stopCountdown.
 */
package com.fennovik.android1.information.ui.auth.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.R;

public class SpecialAuthUtils{
	private long countdown = 60;
	private TextView codeView;
	private EditText phoneInput;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Resources resources;

	/**
	 * Needs startCountdown to have run first, because codeView is only assigned there; removing
	 * the callback leaves the button in its current disabled look.
	 */
	public void stopCountdown() {
		codeView.setTag(null);
		handler.removeCallbacks(countdownRunnable);
	}

	public void startCountdown(TextView textView, EditText editText, Resources res) {
		codeView = textView;
		phoneInput = editText;
		resources = res;
		codeView.setTag("1");
		// Zero delay, so the first tick renders 60 at once rather than after a second.
		handler.postDelayed(countdownRunnable, 0);
	}

	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			codeView.setText(countdown + AppUtils.getString(R.string.countdown_suffix));
			codeView.setEnabled(false);
			codeView.setBackgroundResource(R.drawable.bg_code_button_disabled);
			codeView.setTextColor(resources.getColor(R.color.color_FF999999));
			// Each tick shows the current value and then decrements, so the label steps 60, 59 … 0
			// one second apart, and the tick that shows 0 ends the loop.
			if (countdown > 0) {
				handler.postDelayed(this, 1000);
			} else {
				codeView.setTag("2");
				resetState();
			}
			countdown--;
		}
	};

	private Toast toast = new Toast(AppUtils.getContext());

	/**
	 * Picks the enabled or disabled style from whether the phone field is empty, restores the
	 * default label and sets the counter back to 60 for the next start.
	 */
	private void resetState(String... mobile) {
		if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
			codeView.setEnabled(true);
			codeView.setTextColor(resources.getColor(R.color.color_ff6b00));
			codeView.setBackgroundResource(R.drawable.bg_code_button_enabled);
		} else {
			codeView.setEnabled(false);
			codeView.setBackgroundResource(R.drawable.bg_code_button_disabled);
			codeView.setTextColor(resources.getColor(R.color.color_FF999999));

		}
		if (mobile.length > 0 && TextUtils.isEmpty(mobile[0])) {
			codeView.setText(mobile[0]);
		} else {
			codeView.setText(AppUtils.getString(R.string.get_verify_code));
		}
		countdown = 60;
	}

	public static class Companion{
		public static SpecialAuthUtils newInstance(){
			return new SpecialAuthUtils();
		}
	}
}
