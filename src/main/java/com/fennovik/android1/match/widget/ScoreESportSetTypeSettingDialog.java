/*
 * Builds a column of two text options when constructed and marks as selected the one whose flag
 * equals MatchNoticeManager.isVerticalTypesetting(); a tap stores that flag, posts it as a Boolean
 * and closes the dialog.
 */
package com.fennovik.android1.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.manager.MatchNoticeManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Picks the schedule list layout, professional vertical or traditional horizontal; the pick is
 * saved and announced on "KEY_change_esport_Typesetting" (true = vertical).
 */
public class ScoreESportSetTypeSettingDialog extends Dialog {

    public ScoreESportSetTypeSettingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 32, 48, 32);
        content.addView(option(context, "专业竖版", true));
        content.addView(option(context, "传统横版", false));
        setContentView(content);
    }

    private TextView option(Context context, String text, boolean vertical) {
        TextView option = new TextView(context);
        option.setText(text);
        option.setPadding(0, 24, 0, 24);
        // The two options carry opposite flags, so exactly one starts selected.
        option.setSelected(MatchNoticeManager.isVerticalTypesetting() == vertical);
        option.setOnClickListener(v -> {
            // The flag is stored before the post, so anything that reads MatchNoticeManager when
            // the event arrives sees the new value. Tapping the option already chosen still
            // stores, posts and closes.
            MatchNoticeManager.setVerticalTypesetting(vertical);
            LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(vertical);
            dismiss();
        });
        return option;
    }
}
