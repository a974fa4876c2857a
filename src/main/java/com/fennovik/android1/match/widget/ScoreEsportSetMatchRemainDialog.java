/*
 * Builds one text option per entry of MatchNoticeManager.getNotifScopeTexts() and uses the array
 * index as the scope value. The option equal to getNotifScope() starts selected. A tap stores that
 * index with setNotifScope, passes getNotifScopeText(scope) to the listener if one is set, and
 * closes the dialog.
 */
package com.fennovik.android1.match.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.manager.MatchNoticeManager;

/**
 * Picks which matches the notices cover; the pick is saved and its text handed to the listener.
 */
public class ScoreEsportSetMatchRemainDialog extends Dialog {

    public interface OnScopeSelectListener {
        void onSelect(String text);
    }

    /**
     * This is read only when an option is tapped, so setListener may be called after construction.
     * If it is left null, a tap still stores the scope and closes.
     */
    private OnScopeSelectListener listener;

    public ScoreEsportSetMatchRemainDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 32, 48, 32);
        String[] scopes = MatchNoticeManager.getNotifScopeTexts();
        for (int i = 0; i < scopes.length; i++) {
            final int scope = i;
            TextView option = new TextView(activity);
            option.setText(scopes[i]);
            option.setPadding(0, 24, 0, 24);
            option.setSelected(MatchNoticeManager.getNotifScope() == i);
            option.setOnClickListener(v -> {
                MatchNoticeManager.setNotifScope(scope);
                if (listener != null) {
                    listener.onSelect(MatchNoticeManager.getNotifScopeText(scope));
                }
                dismiss();
            });
            content.addView(option);
        }
        setContentView(content);
    }

    public void setListener(OnScopeSelectListener listener) {
        this.listener = listener;
    }
}
