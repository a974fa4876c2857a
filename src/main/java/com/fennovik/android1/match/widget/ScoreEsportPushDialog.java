/*
 * Builds one CheckBox per EVENTS entry and uses the entry's array index as the event index for
 * MatchNoticeManager. Each box starts from isEventPushEnabled(i) and writes every toggle back
 * through setEventPushEnabled.
 */
package com.fennovik.android1.match.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fennovik.android1.manager.MatchNoticeManager;

/**
 * The event push switches: match start and match end. Each tap is saved at once.
 */
public class ScoreEsportPushDialog extends Dialog {

    /**
     * Array order fixes each event's index in MatchNoticeManager, so reordering entries changes
     * which stored switch a box shows.
     */
    private static final String[] EVENTS = {"比赛开始", "比赛结束"};

    public ScoreEsportPushDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 32, 48, 32);
        for (int i = 0; i < EVENTS.length; i++) {
            final int index = i;
            CheckBox box = new CheckBox(activity);
            box.setText(EVENTS[i]);
            // The box is checked before its listener is attached, so filling in the stored state
            // writes nothing back.
            box.setChecked(MatchNoticeManager.isEventPushEnabled(i));
            box.setOnCheckedChangeListener((v, checked) -> MatchNoticeManager.setEventPushEnabled(index, checked));
            content.addView(box);
        }
        setContentView(content);
    }

    /** "on/2". */
    public String getPushCountText() {
        return MatchNoticeManager.getEventPushCount() + "/" + EVENTS.length;
    }
}
