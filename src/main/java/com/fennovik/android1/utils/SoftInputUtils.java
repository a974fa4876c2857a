package com.fennovik.android1.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fennovik.android1.baselib.utils.ActivityHelper;

/**
 * Closes the soft keyboard when a touch lands outside the focused text field.
 */
public class SoftInputUtils {

    /** Whether the touch is outside the top activity's focused text field (false when none has focus). */
    public static boolean isTouchOutsideInput(MotionEvent ev) {
        Activity activity = ActivityHelper.getTopActivity();
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        focused.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x < location[0] || x > location[0] + focused.getWidth()
                || y < location[1] || y > location[1] + focused.getHeight();
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtil.hideKeyboard(activity);
    }
}
