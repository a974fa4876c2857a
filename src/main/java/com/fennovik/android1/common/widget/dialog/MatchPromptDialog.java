/*
 * A popup whose body is a white vertical LinearLayout made in onCreateContentView; setViewDatas
 * fills it with one TextView per match, so it needs that view to exist first.
 */
package com.fennovik.android1.common.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.widget.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The pop-up telling that followed matches start soon: each with its kick-off time and teams.
 */
public class MatchPromptDialog extends BasePopupView {
    private LinearLayout list;

    public MatchPromptDialog(Context context) {
        super(context);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup group) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        return list;
    }

    public void setViewDatas(List<MatchScheduleListItemBean> matches) {
        // Old rows are removed, so a second call shows only the new list; an empty list leaves the
        // popup blank.
        list.removeAllViews();
        // matchTime is read as epoch milliseconds and shown as hour:minute in the device's default
        // time zone.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        for (MatchScheduleListItemBean match : matches) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 16, 24, 16);
            row.setText(time.format(new Date(match.matchTime)) + " 即将开赛  " + match.hostTeamName + " vs " + match.guestTeamName);
            list.addView(row);
        }
    }
}
