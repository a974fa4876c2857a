package com.fennovik.android1.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/** A short notice near the top of the screen, e.g. how many matches a filter left. */
public class MatchFilterToast {
    private Toast toast;

    public void show(Activity activity, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, activity.getResources().getDisplayMetrics().heightPixels / 6);
        toast.show();
    }
}
