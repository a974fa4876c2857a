/*
 * Shows a dialog whose only content is a centred white tip on a translucent dark background;
 * tapping the tip dismisses the dialog.
 */
package com.fennovik.android1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.fennovik.android1.main.R;

/** The portrait room's first-visit tip on its gestures; a tap closes it. */
public class LiveRoomGestureDialog extends Dialog {

    public LiveRoomGestureDialog(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText(R.string.live_gesture_tip);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC000000);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(48, 48, 48, 48);
        // The listener sits on the tip view, and the tip is the dialog's entire content.
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip);
    }
}
