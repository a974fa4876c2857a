/*
 * Hides the keyboard and checks touches against the focused field, both on an Activity: the given
 * context when it is one, else the top activity from ActivityHelper. Each gives up quietly, hiding
 * nothing or returning false, when no activity or focused text field is found.
 */
package com.fennovik.android1.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard, and tells whether a touch fell outside the text field being edited on
 * the top screen.
 */
public class SoftInputUtils {

    public static void hideSoftInput(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityHelper.getTopActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without focus, the decor view still carries the window token, so the keyboard can still
        // be hidden.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static boolean isTouchOutsideInput(MotionEvent event) {
        Activity activity = ActivityHelper.getTopActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        // A null focus also fails this check, so the method returns false.
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // Raw touch coordinates are compared with the field's visible rectangle in global
        // coordinates. For a field spanning y 100 to 200, a touch at y 300 returns true.
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
