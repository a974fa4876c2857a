/*
 * Hosts the given gift layout in a dialog with the widget_dialog style, pinned to the bottom edge
 * of the screen at full width and at its content's height.
 */
package com.fennovik.android1.baselib.widget.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.fennovik.android1.baselib.R;

/** Shows the gift panel at the bottom of the live room. */
public class LiveGiftDialog extends Dialog {

    public LiveGiftDialog(Context context, GiftLayout giftLayout) {
        super(context, R.style.widget_dialog);
        setContentView(giftLayout);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
